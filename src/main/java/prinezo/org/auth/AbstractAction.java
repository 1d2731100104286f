package prinezo.org.auth;

import java.security.PrivilegedExceptionAction;

import prinezo.org.ApplicationContext;

/**
 * the base of the actions that Actions runs : it holds their context and args.
 */
public abstract class AbstractAction
    implements PrivilegedExceptionAction
{
    protected ApplicationContext context = null;
    protected Object[] args = null;

    /**
     * Hands the context and the args to the action, before it runs.
     */
    public void init (ApplicationContext a_context, Object[] a_args)
    {
        context = a_context;
        args = a_args;
    }

    /**
     * Returns the policy service of the context.
     */
    protected PolicyService getPolicy ()
    {
        return Actions.getPolicy(context);
    }
}

/* end of file */
