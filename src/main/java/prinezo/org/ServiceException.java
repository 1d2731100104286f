package prinezo.org;

/**
 * thrown when a service can't be initialized.
 */
public class ServiceException
    extends Exception
{
    public ServiceException (String msg)
    {
        super(msg);
    }

    public ServiceException (String msg, Throwable t)
    {
        super(msg, t);
    }
}

/* end of file */
