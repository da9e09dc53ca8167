package org.lorvilin.fwk.client.ui.xswing.core.event;

import java.beans.PropertyChangeEvent;

/**
 * Event declared in a model, and which can be received by the UI.<br>
 * <code>XSEvent</code> is built by a <code>XSModel</code> when one of its properties changes.
 * 
 * @see XSListener
 * @see XSAdapter
 * 
 * @param <E> the <code>Enum</code> of properties, which can retrieved for this event.
 * @param <T> the type of the old and the new value.
 */
public class XSEvent<E extends Enum, T> extends PropertyChangeEvent
{
    private static final long serialVersionUID = 7508462639684788508L;

    private E propertyName;
    
    /**
     * Create an <code>XSEvent</code> wrapping the payload between the model && the listeners.
     * 
     * @param source the model from which the property change originated
     * @param name the enum value corresponding to the name of the property, which has changed
     * @param oldValue the previous value of the property
     * @param newValue the new value of the property
     * 
     * @see XSListener
     */
    public XSEvent(Object source, E name, T oldValue, T newValue)
    {
        // A null name throws NullPointerException here; the superclass keeps the constant's name()
        // string, so a constant TITLE is reported as "TITLE".
        super(source, name.name(), oldValue, newValue);
        propertyName = name;
    }

    /**
     * @return the <code>Enum</code> value of the property name
     */
    public E getPropertyNameEnumType()
    {
        // Lets listeners switch on the enum constant instead of comparing property name strings.
        return(propertyName);
    }

    /**
     * @return the old value, which has the specified parameterized type <code>T</code>
     * @exception ClassCastException if the cast to the declared type T fails
     */
    @SuppressWarnings(value = "unchecked")
    public T getOldValueAsParameterizedType()
    {
        // Because of erasure this cast checks nothing at runtime; a ClassCastException appears
        // where the caller assigns the result to a concrete type.
        return((T) getOldValue());
    }

    /**
     * @return the new value, which has the specified parameterized type <code>T</code>
     * @exception ClassCastException if the cast to the declared type T fails
     */
    @SuppressWarnings(value = "unchecked")
    public T getNewValueAsParameterizedType()
    {
        return((T) getNewValue());
    }
}
