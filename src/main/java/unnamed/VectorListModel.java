/*
 * Concrete ListModel that hands its Vector straight to ListModel's constructor.
 */
package unnamed;

import java.util.Vector;

public final class VectorListModel extends ListModel
{

	public VectorListModel(Vector c) 
	{
		super(c);
	}
}
