package prinezo.org.auth;

/**
 * an authentication or authorization failure.
 */
public class AuthException
    extends Exception
{
    public AuthException (String msg)
    {
        super(msg);
    }

    public AuthException (String msg, Throwable t)
    {
        super(msg, t);
    }
}

/* end of file */
