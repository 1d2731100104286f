package prinezo.org.uman;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * the interface used by an authentified client.<br>
 * admin session objects should be discarded as soon as
 * their tasks are completed.
 *
 */
public interface AdminSession
    extends Remote
{
    /**
     * Returns the subject represented by this session.<br>
     */
    public Subject getSubject () throws RemoteException;

    /**
     * Returns a list of all the principals.
     */
    public List getPrincipals () throws RemoteException, UmanException;

    /**
     * Returns a Map&lt;List&lt;String&gt;&gt; : a map of (rolename, listofactions) pairs
     */
    public Map getGrants () throws RemoteException, UmanException;

    /**
     * Updates all the Principals in the service (the whole set of principals is replaced by the passed list).
     */
    public void updatePrincipals (List updatedPrincipals) throws RemoteException, UmanException;

    /**
     * Updates all the Grants in the service (the whole set of grants is replaced by the passed map).
     */
    public void updateGrants (Map updatedGrants) throws RemoteException, UmanException;

    /**
     * Saves the current policy.
     */
    public void save () throws RemoteException, UmanException;
    
    /**
     * Closes the current session.
     */
    public void close() throws RemoteException;
}

/* end of file */
