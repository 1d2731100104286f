package prinezo.org.umactions;

import java.util.Map;

import prinezo.org.auth.AbstractAction;

/**
 * replaces the whole set of grants by args[0].
 */
public class UpdateGrantsAction
    extends AbstractAction
{
    public Object run ()
    {
        getPolicy().setGrants((Map) args[0]);
        return null;
    }
}

/* end of file */
