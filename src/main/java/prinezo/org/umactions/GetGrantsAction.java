package prinezo.org.umactions;

import prinezo.org.auth.AbstractAction;

/**
 * returns the map of (rolename, listofactions) pairs.
 */
public class GetGrantsAction
    extends AbstractAction
{
    public Object run ()
    {
        return getPolicy().getGrants();
    }
}

/* end of file */
