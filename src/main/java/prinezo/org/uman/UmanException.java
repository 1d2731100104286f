package prinezo.org.uman;

import prinezo.org.auth.AuthException;

/**
 * a specialization of AuthException for UMan (user management) services
 */
public class UmanException
    extends AuthException
{
    public UmanException (String msg)
    {
        super(msg);
    }

    public UmanException (String msg, Throwable t)
    {
        super(msg, t);
    }
}

/* end of file */
