package org.lorvilin.fwk.client.ui.xswing.core.model;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import javax.swing.event.EventListenerList;

import org.lorvilin.fwk.client.ui.xswing.core.event.XSEvent;
import org.lorvilin.fwk.client.ui.xswing.core.event.XSListener;

/**
 * This abstract model helps adding listeners and firing property changes to all listeners.
 * 
 * @param <E> the enum, which gathers all properties, which can be listened by this model
 * @param <L> the listener, which can handle all events related to this model.
 * 
 * @see XSEvent
 * @see XSListener
 */
public abstract class AbstractXSModel<L extends XSListener<E>, E extends Enum> implements XSModel<L, E>, Serializable
{
	/**
	 * Contains list of listeners attached to this model.
	 */
    protected EventListenerList listenerList;

    /**
     * Construct an <code>AbstractXSModel</code>.
     */
    public AbstractXSModel()
    {
        listenerList = new EventListenerList();
    }
    
    /**
     * {@inheritDoc}
     */
    public void addXSListener(L listener)
    {
        // EventListenerList ignores a null listener and rejects one that is not an XSListener with
        // IllegalArgumentException.
        listenerList.add(XSListener.class, listener);
    }

    /**
     * {@inheritDoc}
     */
    public void removeXSListener(L listener)
    {
        listenerList.remove(XSListener.class, listener);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings(value = "unchecked")
    public L[] getXSListeners()
    {
        XSListener[] listeners = listenerList.getListeners(XSListener.class);
        // The array gets the resolved listener class as its runtime type, so callers receive a
        // real L[]; a registered listener of another class makes arraycopy throw
        // ArrayStoreException.
        L[] typedListeners = (L[]) Array.newInstance(listenerClass(), listeners.length);
        System.arraycopy(listeners, 0, typedListeners, 0, listeners.length);
        return(typedListeners);
    }

    /**
     * @return the class given to <code>L</code> by this model's class hierarchy,
     * so that the listeners array has <code>L</code>'s runtime type.
     */
    private Class<?> listenerClass()
    {
        Class<?> modelClass = getClass();
        // Climbs to the class that extends AbstractXSModel directly, whose generic superclass
        // names L; FooModel extends AbstractXSModel<FooListener, FooKey> gives FooListener.class.
        while (modelClass.getSuperclass() != AbstractXSModel.class)
            modelClass = modelClass.getSuperclass();
        Type listenerType = XSListener.class;
        // A raw subclass declares no type arguments, so XSListener.class is kept.
        if (modelClass.getGenericSuperclass() instanceof ParameterizedType)
            listenerType = ((ParameterizedType) modelClass.getGenericSuperclass()).getActualTypeArguments()[0];
        // A parameterized L resolves to its raw type and a type variable to its first bound,
        // repeated until a Class remains.
        while (listenerType instanceof Class == false)
        {
            if (listenerType instanceof ParameterizedType)
                listenerType = ((ParameterizedType) listenerType).getRawType();
            else
                listenerType = ((TypeVariable<?>) listenerType).getBounds()[0];
        }
        return((Class<?>) listenerType);
    }

    /**
     * This method is the contract between the model and the view,
     * as for the name of {@link XSEvent} fired when properties change.<br>
     * 
     * @param listener the listener to notify
     * @param event the fired event
     */
    protected abstract void listenerMethodCaller(L listener, XSEvent<E, ?> event);

    /**
     * <p>Fire an <code>XSEvent</code>, with the specified values, 
     * if the old and the new values differ (according to <code>equals</code>).
     * </p>
     * 
     * @param source the object, which triggered the event. This parameter is only used
     * to propagate it to the fired <code>XSEvent</code>.
     * @param propertyName must be retrieved from an enum implementation, for this model.
     * @param oldValue the old value for the property.
     * @param newValue the new value for the property.
     */
    @SuppressWarnings(value = {"unchecked"})
    protected void fireXSChanged(Object source, E propertyName, Object oldValue, Object newValue)
    {
        // if both values are the same or equal then no property has changed.
        if (newValue == oldValue || (newValue != null && newValue.equals(oldValue) == true))
            return;

        // Two nulls count as unchanged, but a null new value after a non-null old one still fires.
        // Listeners are notified most recently added first.
        L[] xsListeners = getXSListeners();
        // The event is built only when at least one listener exists, and that one instance is
        // shared by all of them.
        XSEvent event = null;

        // process the listeners last to first, notifying those that are interested
        for (int i = xsListeners.length - 1; i >= 0; i--)
        {
            // Lazily create the event:
            if (event == null)
                event = new XSEvent(source, propertyName, oldValue, newValue);
            // Every listener gets the same event twice: through the model-specific method, then
            // through propertyChange.
            listenerMethodCaller(xsListeners[i], event);
            xsListeners[i].propertyChange(event);
        }
    }

    /**
     * Reset model to a complete undefined state.
     */
    public void reset()
    {
    }
}
