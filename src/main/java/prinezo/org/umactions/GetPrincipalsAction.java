package prinezo.org.umactions;

import prinezo.org.auth.AbstractAction;

/**
 * returns the list of all the principals.
 */
public class GetPrincipalsAction
    extends AbstractAction
{
    public Object run ()
    {
        return getPolicy().getPrincipals();
    }
}

/* end of file */
