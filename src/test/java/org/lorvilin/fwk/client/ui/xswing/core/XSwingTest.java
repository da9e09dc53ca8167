/*
 * Tests how a model built on AbstractXSModel hands typed events to its listeners, how XSComponent
 * builds itself in a set order and moves its handler when its model changes, and how XSAdapter
 * lets a listener override only what it needs. The nested model, listeners and component are small
 * subclasses a caller would write. The component's hook methods append their names to the shared
 * STEPS list, which is cleared before each test, so the tests can assert the order of the calls.
 */
package org.lorvilin.fwk.client.ui.xswing.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lorvilin.fwk.client.ui.xswing.core.event.XSAdapter;
import org.lorvilin.fwk.client.ui.xswing.core.event.XSEvent;
import org.lorvilin.fwk.client.ui.xswing.core.event.XSListener;
import org.lorvilin.fwk.client.ui.xswing.core.model.AbstractXSModel;

/**
 * Tests the jobs of the library through small concrete classes, as a caller builds them.
 */
class XSwingTest
{
    enum Property { NAME }

    interface NameListener extends XSListener<Property>
    {
        void nameChanged(XSEvent<Property, String> event);
    }

    static class NameModel extends AbstractXSModel<NameListener, Property>
    {
        String name;

        void setName(String newName)
        {
            String oldName = name;
            name = newName;
            // Per equalValuesFireNothing, this fires nothing when the old and new names are equal
            // by equals, even when they are different objects.
            fireXSChanged(this, Property.NAME, oldName, newName);
        }

        /**
         * The cast holds only because this model fires events for NAME alone, and those always
         * carry String values.
         */
        @SuppressWarnings(value = "unchecked")
        protected void listenerMethodCaller(NameListener listener, XSEvent<Property, ?> event)
        {
            listener.nameChanged((XSEvent<Property, String>) event);
        }
    }

    /** Overrides only what it needs, the rest comes from XSAdapter. */
    static class NameOnlyListener extends XSAdapter<Property> implements NameListener
    {
        String lastName;

        public void nameChanged(XSEvent<Property, String> event)
        {
            lastName = event.getNewValueAsParameterizedType();
        }
    }

    /**
     * Records each callback as a string, so a test can compare the exact calls and their order:
     * one change yields nameChanged first, then propertyChange.
     */
    static class RecordingListener extends XSAdapter<Property> implements NameListener
    {
        final List<String> calls = new ArrayList<>();

        public void nameChanged(XSEvent<Property, String> event)
        {
            // For a first set to "Ada" this gives "nameChanged NAME null -> Ada", since the name
            // starts as null.
            calls.add("nameChanged " + event.getPropertyNameEnumType() + " "
                + event.getOldValueAsParameterizedType() + " -> " + event.getNewValueAsParameterizedType());
        }

        public void propertyChange(XSEvent<Property, ?> event)
        {
            calls.add("propertyChange " + event.getPropertyName());
        }
    }

    /**
     * Static, so it is shared across instances and tests; clearSteps empties it before each test.
     */
    static final List<String> STEPS = new ArrayList<>();

    static class NameComponent extends XSComponent<NameModel, NameListener, Property>
    {
        JTextField field;

        /**
         * Calling no super constructor leaves the model to createDefaultModel, which the steps
         * show runs first.
         */
        NameComponent()
        {
        }

        NameComponent(NameModel model)
        {
            super(model);
        }

        protected NameModel createDefaultModel()
        {
            STEPS.add("createDefaultModel");
            return(new NameModel());
        }

        protected void initView()
        {
            STEPS.add("initView");
            field = new JTextField();
            add(field);
        }

        protected void installViewListeners()
        {
            STEPS.add("installViewListeners");
        }

        protected void initViewValues()
        {
            STEPS.add("initViewValues");
            // Reads the current model, so the field follows setModel: after a switch to a model
            // named "Bob" the field shows "Bob".
            field.setText(model.name);
        }

        protected NameListener createDefaultPropertyChangeHandler()
        {
            STEPS.add("createDefaultPropertyChangeHandler");
            // The returned handler becomes modelListener, which the component registers on each
            // model it holds.
            return(new RecordingListener());
        }
    }

    @BeforeEach
    void clearSteps()
    {
        STEPS.clear();
    }

    @Test
    void modelFiresTypedEventToEveryListenerItHolds()
    {
        NameModel model = new NameModel();
        RecordingListener first = new RecordingListener();
        RecordingListener second = new RecordingListener();
        RecordingListener removed = new RecordingListener();
        model.addXSListener(first);
        // The null add and the null remove are expected to be ignored without an exception, and
        // the removed listener gets no calls.
        model.addXSListener(null);
        model.addXSListener(second);
        model.addXSListener(removed);
        model.removeXSListener(removed);
        model.removeXSListener(null);

        model.setName("Ada");

        List<String> expected = List.of("nameChanged NAME null -> Ada", "propertyChange NAME");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
        assertEquals(List.of(), removed.calls);
    }

    @Test
    void equalValuesFireNothing()
    {
        NameModel model = new NameModel();
        RecordingListener listener = new RecordingListener();
        model.addXSListener(listener);

        // null to null is no change, and "Ada" to new String("Ada") is equal by equals, so only
        // the middle call records events.
        model.setName(null);
        model.setName("Ada");
        model.setName(new String("Ada"));

        assertEquals(List.of("nameChanged NAME null -> Ada", "propertyChange NAME"), listener.calls);
    }

    @Test
    void getXSListenersReturnsTheConcreteListenerType()
    {
        // An empty model returns an empty array, not null.
        assertEquals(0, new NameModel().getXSListeners().length);

        // The anonymous subclass checks that the array type holds for subclasses too; assigning
        // the result to NameListener[] fails at runtime if the array was made with another element
        // type.
        NameModel model = new NameModel() {};
        NameListener kept = new RecordingListener();
        NameListener removed = new RecordingListener();
        model.addXSListener(kept);
        model.addXSListener(removed);
        model.removeXSListener(removed);

        NameListener[] listeners = model.getXSListeners();
        assertArrayEquals(new NameListener[] {kept}, listeners);
    }

    @Test
    void componentInstallsModelThenView()
    {
        NameComponent withDefault = new NameComponent();
        // Order: model first, then the handler, then the three view steps.
        assertEquals(List.of("createDefaultModel", "createDefaultPropertyChangeHandler",
            "initView", "installViewListeners", "initViewValues"), STEPS);
        assertArrayEquals(new NameListener[] {withDefault.modelListener}, withDefault.getModel().getXSListeners());

        STEPS.clear();
        NameModel model = new NameModel();
        NameComponent withModel = new NameComponent(model);
        // Passing a model skips createDefaultModel, and the same instance is kept.
        assertEquals(List.of("createDefaultPropertyChangeHandler", "initView", "installViewListeners", "initViewValues"), STEPS);
        assertSame(model, withModel.getModel());
        assertArrayEquals(new NameListener[] {withModel.modelListener}, model.getXSListeners());
    }

    @Test
    void setModelMovesListenerRereadsViewAndFiresModel()
    {
        NameModel oldModel = new NameModel();
        NameComponent component = new NameComponent(oldModel);
        List<PropertyChangeEvent> fired = new ArrayList<>();
        // Listens only to the bound "model" property, which setModel fires with the old and new
        // models.
        component.addPropertyChangeListener("model", fired::add);
        NameModel newModel = new NameModel();
        newModel.name = "Bob";

        component.setModel(newModel);

        // The handler leaves the old model and is the only listener on the new one.
        assertEquals(0, oldModel.getXSListeners().length);
        assertArrayEquals(new NameListener[] {component.modelListener}, newModel.getXSListeners());
        assertEquals("Bob", component.field.getText());
        assertEquals(1, fired.size());
        assertSame(oldModel, fired.get(0).getOldValue());
        assertSame(newModel, fired.get(0).getNewValue());
    }

    @Test
    void componentRefusesNullModelAndNullHandler()
    {
        NameComponent component = new NameComponent();
        // A null model is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> component.setModel(null));

        // A handler factory that returns null makes construction fail with NullPointerException.
        assertThrows(NullPointerException.class, () -> new NameComponent()
        {
            protected NameListener createDefaultPropertyChangeHandler()
            {
                return(null);
            }
        });
    }

    @Test
    void componentAddsAndRemovesListenersOnItsModel()
    {
        NameComponent component = new NameComponent();
        RecordingListener listener = new RecordingListener();

        // The component's add and remove work on its model, so after removal only modelListener is
        // left there.
        component.addXSListener(listener);
        component.getModel().setName("Ada");
        component.removeXSListener(listener);
        component.getModel().setName("Bob");

        assertEquals(List.of("nameChanged NAME null -> Ada", "propertyChange NAME"), listener.calls);
        assertArrayEquals(new NameListener[] {component.modelListener}, component.getModel().getXSListeners());
    }

    @Test
    void adapterListenerOverridesOnlyWhatItNeeds()
    {
        NameModel model = new NameModel();
        NameOnlyListener listener = new NameOnlyListener();
        // NameOnlyListener overrides only nameChanged and takes the rest from XSAdapter, yet a
        // fired change still reaches it.
        model.addXSListener(listener);

        model.setName("Ada");

        assertEquals("Ada", listener.lastName);
    }
}
