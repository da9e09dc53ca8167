package org.lorvilin.fwk.client.ui.xswing.core.event;

import java.beans.PropertyChangeEvent;

/**
 * @see XSListener
 * 
 * @param <E> the {@link java.lang.Enum} of properties, which can be handled by this listener.
 */
public abstract class XSAdapter<E extends Enum> implements XSListener<E>
{
    /**
     * {@inheritDoc}
     */
    public void propertyChange(XSEvent<E, ?> event)
    {
    }

    /**
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent pce)
    {
    }
}
