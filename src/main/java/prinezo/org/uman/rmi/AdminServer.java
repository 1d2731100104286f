package prinezo.org.uman.rmi;

import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import prinezo.org.ApplicationContext;
import prinezo.org.auth.Actions;
import prinezo.org.auth.PolicyService;

import org.apache.log4j.Logger;

/**
 * the start : serves an admin session on a policy file over RMI.<br>
 * usage : AdminServer POLICY_FILE PORT PRINCIPAL...
 */
public class AdminServer
{
    private static final Logger log = Logger.getLogger(AdminServer.class.getName());

    public static void main (String[] args)
        throws Exception
    {
        ApplicationContext context = new ApplicationContext();

        PolicyService policy = new PolicyService();
        Map policyParams = new HashMap();
        policyParams.put(PolicyService.P_FILE, args[0]);
        policy.init(Actions.POLICY_SERVICE, context, policyParams);
        context.addService(policy);

        // a plain stand-in for the sign-in, which is not part of this code :
        // the subject holds the principals named on the command line.
        Subject subject = new Subject();
        for (int i = 2; i < args.length; i++)
        {
            subject.getPrincipals().add(new UserPrincipal(args[i]));
        }

        AdminSessionImpl session = new AdminSessionImpl();
        Map sessionParams = new HashMap();
        sessionParams.put(AdminSessionImpl.P_POLICY_SERVICE, Actions.POLICY_SERVICE);
        sessionParams.put("__subject__", subject);
        session.init("adminSession", context, sessionParams);
        context.addService(session);

        LocateRegistry.createRegistry(Integer.parseInt(args[1])).bind("adminSession", session);
        log.info("adminSession ready on port " + args[1]);
    }
}

/* end of file */
