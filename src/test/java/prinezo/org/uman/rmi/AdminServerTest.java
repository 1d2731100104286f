/*
 * tests drive a real AdminServer over RMI, one per test, each on a fresh free port and a fresh
 * copy of conf/policy.xml in a temporary folder. start launches the server with a single principal
 * name and looks up the "adminSession" stub from its registry, and each test then checks one
 * session call. The checks cover reads, replacing principals or grants, saving and reading the
 * file back with a new PolicyService, refusals and failures surfacing as UmanException, and a
 * start that stops with ServiceException. policyFile is set only by start, so tests call start
 * before touching it.
 */
package prinezo.org.uman.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.security.auth.UserPrincipal;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import prinezo.org.ServiceException;
import prinezo.org.auth.PolicyService;
import prinezo.org.uman.AdminSession;
import prinezo.org.uman.UmanException;

/**
 * each AdminSession call, over RMI on 127.0.0.1, on a session that AdminServer starts.
 */
public class AdminServerTest
{
    private static final String ACTIONS = "prinezo.org.umactions.";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File policyFile;

    @BeforeClass
    public static void loopback ()
    {
        // set once, before AdminServer exports anything, so the exported session stub carries the
        // loopback address that the tests connect to.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    }

    private static String freePort ()
        throws Exception
    {
        // port 0 lets the system choose a free port; the socket closes on return, so the port is
        // free again for createRegistry.
        try (ServerSocket socket = new ServerSocket(0))
        {
            return String.valueOf(socket.getLocalPort());
        }
    }

    private AdminSession start (String principal)
        throws Exception
    {
        policyFile = new File(tmp.getRoot(), "policy.xml");
        // the copy keeps save from writing over conf/policy.xml; the target is new each time,
        // since the rule gives every test a new folder.
        Files.copy(new File("conf/policy.xml").toPath(), policyFile.toPath());
        String port = freePort();
        // main creates a new registry on that port and returns once the session is bound, so each
        // start needs its own port.
        AdminServer.main(new String[] { policyFile.getPath(), port, principal });
        return (AdminSession) LocateRegistry.getRegistry("127.0.0.1", Integer.parseInt(port)).lookup("adminSession");
    }

    @Test
    public void readsSubjectPrincipalsAndGrants ()
        throws Exception
    {
        AdminSession session = start("admin");
        assertEquals(Arrays.asList(new UserPrincipal("admin")), new ArrayList(session.getSubject().getPrincipals()));
        assertEquals(Arrays.asList(new UserPrincipal("admin")), session.getPrincipals());
        List admin = (List) session.getGrants().get("admin");
        // the admin role in conf/policy.xml lists five action class names.
        assertEquals(5, admin.size());
        assertTrue(admin.contains(ACTIONS + "UpdateGrantsAction"));
    }

    @Test
    public void updatePrincipalsReplacesThem ()
        throws Exception
    {
        AdminSession session = start("admin");
        List principals = Arrays.asList(new UserPrincipal("bob"));
        session.updatePrincipals(principals);
        assertEquals(principals, session.getPrincipals());
    }

    @Test
    public void updateGrantsReplacesThemAndLeavesThePrincipals ()
        throws Exception
    {
        AdminSession session = start("admin");
        // a HashMap copy, so the put edits only the map sent to updateGrants.
        Map grants = new HashMap(session.getGrants());
        grants.put("bob", Arrays.asList(ACTIONS + "GetGrantsAction"));
        session.updateGrants(grants);
        assertEquals(grants, session.getGrants());
        assertEquals(Arrays.asList(new UserPrincipal("admin")), session.getPrincipals());
    }

    @Test
    public void saveWritesThePolicyFile ()
        throws Exception
    {
        AdminSession session = start("admin");
        List principals = Arrays.asList(new UserPrincipal("admin"), new UserPrincipal("bob"));
        Map grants = new HashMap(session.getGrants());
        grants.put("bob", Arrays.asList(ACTIONS + "GetGrantsAction"));
        session.updatePrincipals(principals);
        session.updateGrants(grants);
        session.save();

        PolicyService saved = new PolicyService();
        Map params = new HashMap();
        params.put(PolicyService.P_FILE, policyFile.getPath());
        // a null context is accepted here, as init never reads it; this parses the file that save
        // just wrote.
        saved.init("saved", null, params);
        assertEquals(principals, saved.getPrincipals());
        // Map equality ignores order, so the saved LinkedHashMap equals this HashMap.
        assertEquals(grants, saved.getGrants());
    }

    @Test
    public void refusesWhatIsNotGranted ()
        throws Exception
    {
        AdminSession session = start("nobody");
        // "nobody" has no grant entry, so Actions refuses it with AuthException, which the session
        // is expected to report as UmanException.
        assertThrows(UmanException.class, () -> session.getPrincipals());
    }

    @Test
    public void saveThatCannotWriteFails ()
        throws Exception
    {
        AdminSession session = start("admin");
        policyFile.delete();
        // a directory in place of the file makes the FileOutputStream in save fail with an
        // IOException.
        policyFile.mkdir();
        assertThrows(UmanException.class, () -> session.save());
    }

    @Test
    public void closedSessionDoesNothingMore ()
        throws Exception
    {
        AdminSession session = start("admin");
        session.close();
        assertThrows(UmanException.class, () -> session.getGrants());
    }

    @Test
    public void missingPolicyFileStopsTheStart ()
    {
        // SAXBuilder cannot read the missing file, so PolicyService.init throws before any
        // registry is created.
        assertThrows(ServiceException.class, () -> AdminServer.main(
            new String[] { new File(tmp.getRoot(), "none.xml").getPath(), freePort(), "admin" }));
    }
}

/* end of file */
