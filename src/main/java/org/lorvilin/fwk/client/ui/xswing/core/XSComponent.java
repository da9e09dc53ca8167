package org.lorvilin.fwk.client.ui.xswing.core;

import javax.accessibility.Accessible;
import javax.swing.JPanel;

import org.lorvilin.fwk.client.ui.xswing.core.event.XSListener;
import org.lorvilin.fwk.client.ui.xswing.core.model.XSModel;

/**
 * Swing panel bound to an {@link XSModel}: the model is installed first,
 * then the view is built, its listeners are installed and its values are initialized.
 *
 * @param <M> the view model, as parameterized type
 * @param <L> the listener type
 * @param <E> the enum type for all possible properties of the parameterized model
 */
public abstract class XSComponent<M extends XSModel<L,E>, L extends XSListener<E>, E extends Enum> extends JPanel
        implements Accessible
{
    /**
     * Model - unique instance
     */
    protected M model;
    
    /**
     * Model listener.
     * @see #installModelListener() 
     */
    protected L modelListener;
    
    public XSComponent()
    {
        // Without a model, the other constructor falls back to createDefaultModel().
        this(null);
    }
    
    public XSComponent(M model)
    {
        // These abstract hooks run from this superclass constructor, so subclass field
        // initializers have not run yet when they are called.
        if(model == null)
            model = createDefaultModel();

        // model first
        setModel(model);
        
        // view second
        initView();
        // View listeners are installed only here, once per component; a later setModel only
        // refreshes the view values.
        installViewListeners();
        initViewValues();
    }
    
    /**
     * Create a default model. Only called when this UI is built without any model.
     */
    protected abstract M createDefaultModel();
    
    /**
     * @return the model of this component
     */
    public M getModel()
    {
        return(model);
    }

    /**
     * The model (JavaBeans bound property).
     * @param model
     */
    public void setModel(M model)
    {
        if(model == null)
            throw new IllegalArgumentException("model must be non-null");

        // Only the shared modelListener moves to the new model; listeners added through
        // addXSListener stay on the old model.
        XSModel<L,E> oldModel = this.model;
        if(oldModel != null)
            oldModel.removeXSListener(modelListener);
        
        this.model = model;
        
        installModelListener();
        
        // the view already exists only when a previous model was set
        if(oldModel != null)
            initViewValues();

        // During construction oldModel is null, so the event goes out as null to the first model.
        firePropertyChange("model", oldModel, this.model);
    }

    /** 
     * Initialize (from model to view) JComponents.
     */
    protected abstract void initView();

    /**
     * Initialize view with model content.
     */
    protected abstract void initViewValues();
    
    /** 
     * Install a listener on model every time the model is set.
     */
    private void installModelListener()
    {
        if(modelListener == null)
        {
            modelListener = createDefaultPropertyChangeHandler();
            // The handler is created once, on the first setModel, and the same instance is reused
            // for every later model.
            if(modelListener == null)
                throw new NullPointerException("modelListener must be non-null (createDefaultPropertyChangeHandler() must return a non-null object)");
        }
        
        model.addXSListener(modelListener);
    }
    
    /**
     * Install custom PropertyChangeListener.
     */
    public void addXSListener(L listener)
    {
        // This registers on the current model only, so a later setModel leaves this listener
        // behind.
        model.addXSListener(listener);
    }
    
    /**
     * Remove custom PropertyChangeListener.
     */
    public void removeXSListener(L listener)
    {
        model.removeXSListener(listener);
    }
    
    /** 
     * Install listeners on JComponents (from view to model). Do not call twice.
     */
    protected abstract void installViewListeners();

    /**
     * Return default model change handling.
     */
    protected abstract L createDefaultPropertyChangeHandler();
}
