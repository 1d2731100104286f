package prinezo.org;

import java.util.Map;

import org.jdom.Element;

/**
 * a named service, living in an application context.
 */
public interface Service
{
    /**
     * The initialization phase of the service.
     */
    public void init (String name, ApplicationContext appContext, Map params)
        throws ServiceException;

    /**
     * Returns the status for this service.
     */
    public Element getStatus ();

    /**
     * Returns the parameters passed at init() time.
     */
    public Map getParams ();

    /**
     * Returns the context passed at init() time.
     */
    public ApplicationContext getContext ();

    /**
     * Returns the name of this service.
     */
    public String getName ();
}

/* end of file */
