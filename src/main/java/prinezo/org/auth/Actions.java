package prinezo.org.auth;

import java.security.Principal;
import java.security.PrivilegedActionException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import prinezo.org.ApplicationContext;

/**
 * runs the named actions as a subject, once the policy grants them.
 */
public class Actions
{
    /**
     * the name of the policy service in the application context.
     */
    public static final String POLICY_SERVICE = "policyService";

    /**
     * Returns the policy service of the context.
     */
    public static PolicyService getPolicy (ApplicationContext context)
    {
        return (PolicyService) context.getService(POLICY_SERVICE);
    }

    /**
     * Runs the action of that class as the subject, with the args.<br>
     * An AuthException when no principal of the subject is granted the action;
     * a failure inside the action comes back as a PrivilegedActionException.
     */
    public static Object executeAction (
        ApplicationContext context, Subject subject, String actionClassName, Object[] args)
        throws PrivilegedActionException, AuthException
    {
        Map grants = getPolicy(context).getGrants();
        boolean granted = false;
        for (Iterator it = subject.getPrincipals().iterator(); it.hasNext() && ! granted; )
        {
            List actions = (List) grants.get(((Principal) it.next()).getName());
            granted = actions != null && actions.contains(actionClassName);
        }
        if ( ! granted)
        {
            throw new AuthException(actionClassName + " is not granted");
        }

        AbstractAction action;
        try
        {
            action = (AbstractAction) Class.forName(actionClassName).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new AuthException("cannot create " + actionClassName, e);
        }
        action.init(context, args);

        return Subject.doAs(subject, action);
    }
}

/* end of file */
