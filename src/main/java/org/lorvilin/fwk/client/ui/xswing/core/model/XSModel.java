package org.lorvilin.fwk.client.ui.xswing.core.model;

import org.lorvilin.fwk.client.ui.xswing.core.event.XSListener;

/**
 * The model's goal is to mark all methods and enums related to it so that logical participants exchange their requests.<br>
 * A client model is built as follows:
 * <pre>
 * public class MyModel implements XSModel<MyModelListener,  MyModelEvent>
 * {
 *   public void setName(String newName)
 *   {
 *     ...
 *   }
 *   
 *   public String getName()
 *   {
 *     ...
 *   }
 *   
 *   public void makeSomethingNow()
 *   {
 *     ...
 *   }
 * }
 * </pre>
 * 
 * @param <L> the listener type
 * @param <E> the enum type for all possible properties of the parameterized model
 * 
 */
public interface XSModel<L extends XSListener<E>, E extends Enum>
{
    /**
     * <p>Add a listener to the list of <code>XSListeners</code>.<br>
     * Requests where <code>listener</code> is <code>null</code> 
     * are ignored.</p>
     * 
     * @param listener the listener to add.
     * 
     * @see org.lorvilin.fwk.client.ui.xswing.core.event.XSListener
     * @see org.lorvilin.fwk.client.ui.xswing.core.event.XSAdapter
     */
    void addXSListener(L listener);
    
    /**
     * <p>Remove a listener from the list of <code>XSListeners</code>.<br>
     * Requests where <code>listener</code> is null are ignored.</p>
     * 
     * @param listener the listener to remove.
     * 
     * @see org.lorvilin.fwk.client.ui.xswing.core.event.XSListener
     * @see org.lorvilin.fwk.client.ui.xswing.core.event.XSAdapter
     */
    void removeXSListener(L listener);

    /**
     * <p>Returns an array of all the listeners,
     * which have been associated with the <code>XSModel</code>
     * up to now or an empty array if no has been set.
     * You can use the <code>instanceof</code> operator
     * to know which <code>XSListener</code> was used.</p>
     * 
     * @return the listeners registred on this model.
     * @see org.lorvilin.fwk.client.ui.xswing.core.event.XSListener
     * @see org.lorvilin.fwk.client.ui.xswing.core.event.XSAdapter
     */
    L[] getXSListeners();

    /**
     * Reset model to a complete undefined state.
     */
    void reset();
}
