import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.lorvilin.fwk.client.ui.xswing.core.XSComponent;
import org.lorvilin.fwk.client.ui.xswing.core.event.XSAdapter;
import org.lorvilin.fwk.client.ui.xswing.core.event.XSEvent;
import org.lorvilin.fwk.client.ui.xswing.core.event.XSListener;
import org.lorvilin.fwk.client.ui.xswing.core.model.AbstractXSModel;

/**
 * Example: a name typed in the field and confirmed with Enter sets the model,
 * whose event sets the label.
 */
public class NameExample
{
    public static void main(String[] args)
    {
        // Swing components should be built and shown on the event dispatch thread, so the whole
        // frame is created inside invokeLater.
        SwingUtilities.invokeLater(() ->
        {
            JFrame frame = new JFrame("xswing example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(new NameComponent(new NameModel()));
            frame.pack();
            frame.setVisible(true);
        });
    }
}

/**
 * The properties of the name model.
 */
enum NameProperty
{
    NAME
}

/**
 * Listener of the name model.
 */
interface NameListener extends XSListener<NameProperty>
{
    void nameChanged(XSEvent<NameProperty, String> event);
}

/**
 * Model holding one name.
 */
class NameModel extends AbstractXSModel<NameListener, NameProperty>
{
    /**
     * Starts non-null so the first view reads "Hello, world" before anything is typed.
     */
    private String name = "world";

    public String getName()
    {
        return(name);
    }

    public void setName(String newName)
    {
        // The old value is read before the assignment so the event carries both sides of the
        // change.
        String oldName = name;
        name = newName;
        fireXSChanged(this, NameProperty.NAME, oldName, newName);
    }

    @SuppressWarnings(value = "unchecked")
    protected void listenerMethodCaller(NameListener listener, XSEvent<NameProperty, ?> event)
    {
        // Unchecked cast: NAME is the only property, and setName fires only String values.
        listener.nameChanged((XSEvent<NameProperty, String>) event);
    }
}

/**
 * View of the name model: a field that sets the name, a label that shows it.
 */
class NameComponent extends XSComponent<NameModel, NameListener, NameProperty>
{
    /**
     * No initializers: initView assigns these while the superclass constructor runs, and an
     * initializer would overwrite them afterwards.
     */
    private JTextField field;
    private JLabel label;

    public NameComponent(NameModel model)
    {
        super(model);
    }

    protected NameModel createDefaultModel()
    {
        return(new NameModel());
    }

    protected void initView()
    {
        field = new JTextField(20);
        label = new JLabel();
        setLayout(new BorderLayout());
        add(field, BorderLayout.NORTH);
        add(label, BorderLayout.SOUTH);
    }

    protected void installViewListeners()
    {
        // Fires on Enter. The label is updated only through the model event, not here.
        field.addActionListener(event -> model.setName(field.getText()));
    }

    protected void initViewValues()
    {
        field.setText(model.getName());
        label.setText("Hello, " + model.getName());
    }

    protected NameListener createDefaultPropertyChangeHandler()
    {
        return(new NameHandler());
    }

    /**
     * Model listener: only the name change matters here.
     */
    private class NameHandler extends XSAdapter<NameProperty> implements NameListener
    {
        public void nameChanged(XSEvent<NameProperty, String> event)
        {
            label.setText("Hello, " + event.getNewValueAsParameterizedType());
        }
    }
}
