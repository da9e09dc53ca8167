package org.lorvilin.fwk.client.ui.xswing.core.event;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener declared in a model, which can receive events from a view model.<br>
 * 
 * @see XSEvent
 * @see XSAdapter
 * 
 * @param <E> the possible enum values for properties to be received, which are built in the view model event, associated to this listener.
 */
public interface XSListener<E extends Enum> extends PropertyChangeListener
{
	/**
     * <p>Called every time <code>XSEvent event</code> has changed in the view model.</p>
     * 
     * @see XSEvent
     * @see java.beans.PropertyChangeListener
     * 
     * @param event the {@link org.lorvilin.fwk.client.ui.xswing.core.event.XSEvent} triggered by the view model for a property change.
     */
    void propertyChange(XSEvent<E, ?> event);

    /**
     * <p>Called every time <code>PropertyChangeEvent event</code> has changed in the view model.</p>
     * The {@link PropertyChangeEvent} cannot help you knowing <strong>which</strong> <code>XSEvent</code> has actually been fired. 
     * 
     * @see XSEvent
     * @see java.beans.PropertyChangeListener
     * 
     * @param event the {@link java.beans.PropertyChangeEvent} triggered by the view model for a property change.
     */
    void propertyChange(PropertyChangeEvent event);
}
