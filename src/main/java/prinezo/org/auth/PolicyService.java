package prinezo.org.auth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.security.auth.UserPrincipal;

import prinezo.org.ApplicationContext;
import prinezo.org.Service;
import prinezo.org.ServiceException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * the policy : the principals, and the grants (role name -&gt; list of action class names),
 * read from and saved to the XML file named by the "file" parameter.
 */
public class PolicyService
    implements Service
{
    public static final String P_FILE = "file";


    private String serviceName = null;

    private File file = null;

    private List principals = null;
    private Map grants = null;


    /**
     * Reads the principals and the grants from the policy file.
     */
    public void init (String a_name, ApplicationContext appContext, Map a_params)
        throws ServiceException
    {
        serviceName = a_name;

        file = new File((String) a_params.get(P_FILE));

        Element root;
        try
        {
            root = new SAXBuilder().build(file).getRootElement();
        }
        catch (Exception e)
        {
            throw new ServiceException("cannot read the policy file " + file + " : " + e, e);
        }

        principals = new ArrayList();
        for (Iterator it = root.getChildren("principal").iterator(); it.hasNext(); )
        {
            principals.add(new UserPrincipal(((Element) it.next()).getAttributeValue("name")));
        }

        grants = new LinkedHashMap();
        for (Iterator it = root.getChildren("grant").iterator(); it.hasNext(); )
        {
            Element grant = (Element) it.next();
            List actions = new ArrayList();
            for (Iterator ai = grant.getChildren("action").iterator(); ai.hasNext(); )
            {
                actions.add(((Element) ai.next()).getTextTrim());
            }
            grants.put(grant.getAttributeValue("role"), actions);
        }
    }

    /**
     * Writes the principals and the grants back to the policy file.
     */
    public void save ()
        throws IOException
    {
        Element root = new Element("policy");
        for (Iterator it = principals.iterator(); it.hasNext(); )
        {
            root.addContent(new Element("principal").setAttribute("name", ((Principal) it.next()).getName()));
        }
        for (Iterator it = grants.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            Element grant = new Element("grant").setAttribute("role", (String) entry.getKey());
            for (Iterator ai = ((List) entry.getValue()).iterator(); ai.hasNext(); )
            {
                grant.addContent(new Element("action").setText((String) ai.next()));
            }
            root.addContent(grant);
        }
        try (OutputStream out = new FileOutputStream(file))
        {
            new XMLOutputter(Format.getPrettyFormat().setLineSeparator("\n")).output(new Document(root), out);
        }
    }

    /**
     * Returns the list of the principals.
     */
    public List getPrincipals ()
    {
        return principals;
    }

    /**
     * Replaces the whole list of principals.
     */
    public void setPrincipals (List newPrincipals)
    {
        principals = newPrincipals;
    }

    /**
     * Returns the map of (rolename, listofactions) pairs.
     */
    public Map getGrants ()
    {
        return grants;
    }

    /**
     * Replaces the whole map of grants.
     */
    public void setGrants (Map newGrants)
    {
        grants = newGrants;
    }

    /**
     * Returns the name of this service.
     */
    public String getName ()
    {
        return serviceName;
    }
}

/* end of file */
