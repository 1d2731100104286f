package prinezo.org.uman.rmi;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.PrivilegedActionException;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import prinezo.org.ApplicationContext;
import prinezo.org.Service;
import prinezo.org.ServiceException;
import prinezo.org.auth.Actions;
import prinezo.org.uman.AdminSession;
import prinezo.org.uman.UmanException;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * an implementation of the AdminSession interface
 */
public class AdminSessionImpl
    extends UnicastRemoteObject
    implements AdminSession,
        Service
{
    private static final Logger log = Logger.getLogger(AdminSessionImpl.class.getName());


    public static final String P_POLICY_SERVICE = "policyService";


    private String serviceName = null;
    private ApplicationContext applicationContext = null;
    private Map params = null;

    private String policyServiceName = null;

    private Subject subject = null;


    /**
     * Constructor.
     */
    public AdminSessionImpl ()
        throws RemoteException
    {
    }

    /**
     * The initialization phase of the service.
     */
    public void init (String a_name, ApplicationContext appContext, Map a_params)
        throws ServiceException
    {
        serviceName = a_name;
        applicationContext = appContext;
        this.params = a_params;

        policyServiceName = (String) a_params.get(P_POLICY_SERVICE);

        subject = (Subject) a_params.get("__subject__");

        if (subject == null) log.warn("init() no subject passed.");
    }

    /**
     * Normally to be called only when the service is stopped.
     */
    public void close()
        throws RemoteException
    {
        subject = null;
        applicationContext = null;
        policyServiceName = null;
    }

    /**
     * Returns the subject represented by this session.<br>
     */
    public Subject getSubject ()
        throws RemoteException
    {
        return this.subject;
    }

    /**
     * Returns a list of all the principals.
     */
    public List getPrincipals ()
        throws RemoteException, UmanException
    {
        return (List) executeAction("prinezo.org.umactions.GetPrincipalsAction", null);
    }

    /**
     * Returns a Map&lt;List&lt;String&gt;&gt; : a map of (rolename, listofactions) pairs
     */
    public Map getGrants ()
        throws RemoteException, UmanException
    {
        return (Map) executeAction("prinezo.org.umactions.GetGrantsAction", null);
    }

    /**
     * Saves the current policy.
     */
    public void save ()
        throws RemoteException, UmanException
    {
        executeAction("prinezo.org.umactions.SaveAction", null);
    }

    /**
     * Updates all the Principals in the service (the whole set of principals is replaced by the passed list).
     */
    public void updatePrincipals(List updatedPrincipals)
        throws RemoteException, UmanException
    {
        executeAction(
            "prinezo.org.umactions.UpdatePrincipalsAction", 
            new Object[] { updatedPrincipals });
    }

    /**
     * Updates all the Grants in the service (the whole set of grants is replaced by the passed map).
     */
    public void updateGrants (Map updatedGrants)
        throws RemoteException, UmanException
    {
        executeAction(
            "prinezo.org.umactions.UpdateGrantsAction", 
            new Object[] { updatedGrants });
    }

    /**
     * Returns the status for this service : an element named after the service.
     */
    public Element getStatus ()
    {
        return new Element(serviceName);
    }

    /**
     * Returns the parameter passed at init() time.
     *
     * @see init
     */
    public Map getParams ()
    {
        return params;
    }

    /**
     * Returns the context passed at init() time.
     *
     * @see init
     */
    public ApplicationContext getContext ()
    {
        return applicationContext;
    }

    /**
     * Returns the name of this service.
     */
    public String getName ()
    {
        return serviceName;
    }

    /*
     * ----------------------------------------------------------------------
     * UTILITY METHODS
     * ----------------------------------------------------------------------
     */

    /**
     * Calls Actions.executeAction(), gets rid of the PrivilegedActionExceptions, logs the outcome if
     * there is a failure. Any failure is rethrown as an UmanException.
     */
    protected Object executeAction(String actionClassName, Object[] args)
        throws UmanException, RemoteException
    {
        try
        {
            return Actions.executeAction(applicationContext, subject, actionClassName, args);
        }
        catch (PrivilegedActionException pae)
        {
            logException(actionClassName, pae.getException());
            throw new UmanException(
                "failure 0 in " + actionClassName, pae.getException());
        }
        catch (UmanException ue)
        {
            logException(actionClassName, ue);
            throw ue;
        }
        catch (Throwable t)
        {
            logException(actionClassName, t);
            throw new UmanException("failure 1 in " + actionClassName, t);
        }
    }

    /**
     * Logs an action failure, with the full stack trace only when
     * debug is enabled.
     */
    protected void logException(String actionClassName, Throwable t)
    {
        if (log.isDebugEnabled())
        {
            log.warn(
                "executeAction() failure for " + actionClassName, t);
        }
        else
        {
            log.warn(
                "executeAction() failure for " + actionClassName + " : " + t);
        }
    }
}

/* end of file */
