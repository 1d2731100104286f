package prinezo.org;

import java.util.Map;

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
     * Returns the name of this service.
     */
    public String getName ();
}

/* end of file */
