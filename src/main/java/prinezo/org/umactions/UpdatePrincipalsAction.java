package prinezo.org.umactions;

import java.util.List;

import prinezo.org.auth.AbstractAction;

/**
 * replaces the whole set of principals by args[0].
 */
public class UpdatePrincipalsAction
    extends AbstractAction
{
    public Object run ()
    {
        getPolicy().setPrincipals((List) args[0]);
        return null;
    }
}

/* end of file */
