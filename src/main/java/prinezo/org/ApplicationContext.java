package prinezo.org;

import java.util.HashMap;
import java.util.Map;

/**
 * the services of an application, by name, so that one service reaches another.
 */
public class ApplicationContext
{
    private final Map services = new HashMap();

    /**
     * Adds a service, under its name.
     */
    public void addService (Service service)
    {
        services.put(service.getName(), service);
    }

    /**
     * Returns the service of that name, or null.
     */
    public Service getService (String name)
    {
        return (Service) services.get(name);
    }
}

/* end of file */
