/*
 * Holds an ordered Vector of items, a current index and two listener lists. setIndex tells index
 * listeners at once with the old and new index, while addItem reports the added item through
 * fireItemChanged, which holds the notification in AppState's queue until the application is
 * ready.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public abstract class ListModel implements ListModelInterface
{
    private Vector changeListeners;

    private Vector indexListeners;

    private Vector items;

    private int index;

    public ListModel(Vector c)
    {
        changeListeners = new Vector();

        indexListeners = new Vector();

        index = 0;

        if (c != null)
        {
            // The caller's Vector is kept as is, not copied, so later changes made through either
            // reference are shared without any listener being told.
            this.items = c;
        }
        else
        {
            this.items = new Vector();
        }
    }

    public ListModel()
    {
        changeListeners = new Vector();

        indexListeners = new Vector();

        index = 0;

        items = new Vector();
    }

    public final Object getItem(int index)
    {
        if (index < items.size())
        {
            return items.elementAt(index);
        }
        throw new RuntimeException("Index: " + index + ", maxSize: " + items.size());
    }

    public final int getSize()
    {
        return items.size();
    }

    public final void setIndex(int index)
    {
        int oldIndex = this.index;
        // There is no range or equality check: listeners are called even when the index is
        // unchanged or beyond getSize.
        this.index = index;
        
	   	for (Enumeration items = indexListeners.elements(); items.hasMoreElements();)
        {
            IndexListener obj = (IndexListener) items.nextElement();
            obj.onIndexChanged(oldIndex, this.index);
        }
    }

    public final void addChangeListener(ChangeListener c)
    {
        changeListeners.addElement(c);
    }

    public final void removeChangeListener(ChangeListener c)
    {
        changeListeners.removeElement(c);
    }

    protected final void fireItemChanged(int type, int index)
    {
        // not ready yet: queue the notification for later
        if(!AppState.getInstance().isReady())
        {
        	// The queued DeferredItemChange carries this model, the type and the index; change
        	// listeners get nothing now.
        	AppState.getInstance().enqueue(new DeferredItemChange(this, type, index));
        	return;
        }
        for (int i = 0; i < changeListeners.size(); i++)
        {
            ChangeListener l = (ChangeListener) changeListeners.elementAt(i);
            l.onItemChanged(type, index);
        }
    }

    public final void addIndexListener(IndexListener c)
    {
        indexListeners.addElement(c);
    }

    public final void removeIndexListener(IndexListener c)
    {
        indexListeners.removeElement(c);
    }

    public final void addItem(Object object)
    {
        items.addElement(object);
        int size = items.size();
        // addItem reports type 1 with the new last position: adding to a list of two makes size 3
        // and reports index 2.
        fireItemChanged(1, size - 1);
    }

    public final int getIndex()
    {
        return index;
    }

}
