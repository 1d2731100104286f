package prinezo.org.umactions;

import java.io.IOException;

import prinezo.org.auth.AbstractAction;

/**
 * saves the current policy.
 */
public class SaveAction
    extends AbstractAction
{
    public Object run ()
        throws IOException
    {
        getPolicy().save();
        return null;
    }
}

/* end of file */
