/*
 * Client-side proxy for AdminSession: each method forwards its call through the RemoteRef held by
 * RemoteStub to a remote AdminSessionImpl. A static initializer checks once, when the class loads,
 * whether RemoteRef offers invoke(Remote, Method, Object[], long). If it does, each call passes a
 * reflected Method and a per-method hash. Otherwise each call opens a RemoteCall by opnum and
 * interface hash, writes any argument, invokes, reads any result and calls done. Opnums and hashes
 * match those in AdminSessionImpl_Skel. Every method rethrows RuntimeException, RemoteException
 * and its declared UmanException as they are, and wraps any other exception in
 * UnexpectedException.
 */
package prinezo.org.uman.rmi;

import java.rmi.MarshalException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

public final class AdminSessionImpl_Stub
    extends RemoteStub
    implements java.rmi.Remote, prinezo.org.uman.AdminSession
{
    /**
     * A fixed serialVersionUID means a serialized stub deserializes against this class as long as
     * the value stays the same.
     */
    private static final long serialVersionUID = 2;
    /**
     * Sent with the opnum on the RemoteCall path; it must equal the skeleton's interfaceHash, or
     * the skeleton throws SkeletonMismatchException.
     */
    private static final long interfaceHash = -4899130638576678039L;
    /**
     * Set once by the static block, and every method branches on it to choose a call path.
     */
    private static boolean useNewInvoke;
    /**
     * These Method fields are only read when useNewInvoke is true; on the RemoteCall path they are
     * never read.
     */
    private static java.lang.reflect.Method closeMethod;
    private static java.lang.reflect.Method getGrantsMethod;
    private static java.lang.reflect.Method getPrincipalsMethod;
    private static java.lang.reflect.Method getSubjectMethod;
    private static java.lang.reflect.Method saveMethod;
    private static java.lang.reflect.Method updateGrantsMethod;
    private static java.lang.reflect.Method updatePrincipalsMethod;

    /**
     * The index of each entry is the opnum passed to newCall, so this order must match the
     * skeleton's operations array.
     */
    private static final Operation[] operations = {
            new Operation("void close()"),
            new Operation("java.util.Map getGrants()"),
            new Operation("java.util.List getPrincipals()"),
            new Operation("javax.security.auth.Subject getSubject()"),
            new Operation("void save()"),
            new Operation("void updateGrants(java.util.Map)"),
            new Operation("void updatePrincipals(java.util.List)")};

    public AdminSessionImpl_Stub()
    {
    }

    public AdminSessionImpl_Stub(RemoteRef ref)
    {
        // ref is the remote reference that every method below calls through.
        super(ref);
    }

    public void close()
        throws java.rmi.RemoteException
    {
        try
        {
            if (useNewInvoke)
            {
                // One invoke both sends the call and waits for the reply; this hash is the one the
                // skeleton maps to opnum 0.
                ref.invoke(this, closeMethod, null, -4742752445160157748L);
            }
            else
            {
                // close has no arguments and no result, so nothing is written before invoke and
                // done follows it directly.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Any other checked exception is outside close's throws clause, so it is wrapped to
            // keep the declared contract.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public Map getGrants()
        throws java.rmi.RemoteException, prinezo.org.uman.UmanException
    {
        try
        {
            if (useNewInvoke)
            {
                // The reply comes back as Object and is cast; a result that is not a Map throws
                // ClassCastException, which passes through the RuntimeException clause.
                Object $result = ref.invoke(this, getGrantsMethod, null, 4539184968442717423L);
                return (Map) $result;
            }
            RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
            ref.invoke(call);
            Map $result;
            try
            {
                java.io.ObjectInput in = call.getInputStream();
                // The result can only be read after invoke has received the reply on this call.
                $result = (Map) in.readObject();
            }
            catch (java.io.IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                // done sits in finally so the call is finished even when reading the result fails.
                ref.done(call);
            }
            return $result;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (prinezo.org.uman.UmanException e)
        {
            // Because getGrants declares UmanException, a server-side failure reaches the caller
            // with its own type instead of being wrapped.
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public List getPrincipals()
        throws java.rmi.RemoteException, prinezo.org.uman.UmanException
    {
        try
        {
            if (useNewInvoke)
            {
                Object $result = ref.invoke(this, getPrincipalsMethod, null, -8750407073257850920L);
                return (List) $result;
            }
            RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
            ref.invoke(call);
            List $result;
            try
            {
                java.io.ObjectInput in = call.getInputStream();
                $result = (List) in.readObject();
            }
            catch (java.io.IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(call);
            }
            return $result;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (prinezo.org.uman.UmanException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public Subject getSubject()
        throws java.rmi.RemoteException
    {
        try
        {
            if (useNewInvoke)
            {
                Object $result = ref.invoke(this, getSubjectMethod, null, 6302418783991173564L);
                return (Subject) $result;
            }
            // Opnum 3 selects getSubject in both operations arrays.
            RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
            ref.invoke(call);
            Subject $result;
            try
            {
                java.io.ObjectInput in = call.getInputStream();
                $result = (Subject) in.readObject();
            }
            catch (java.io.IOException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            catch (java.lang.ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling return", e);
            }
            finally
            {
                ref.done(call);
            }
            return $result;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void save()
        throws java.rmi.RemoteException, prinezo.org.uman.UmanException
    {
        try
        {
            if (useNewInvoke)
            {
                ref.invoke(this, saveMethod, null, -4949911113651036540L);
            }
            else
            {
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (prinezo.org.uman.UmanException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void updateGrants(Map grants)
        throws java.rmi.RemoteException, prinezo.org.uman.UmanException
    {
        try
        {
            if (useNewInvoke)
            {
                // The argument goes in a one-element array to match the single Map parameter of
                // updateGrants.
                ref.invoke(this, updateGrantsMethod, new Object[] {grants}, -2423441657519200918L);
            }
            else
            {
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                try
                {
                    // The argument must be written before invoke sends the call; the skeleton's
                    // case 5 reads exactly one object.
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(grants);
                }
                catch (java.io.IOException e)
                {
                    // MarshalException is a RemoteException, so a write failure reaches the caller
                    // through the RemoteException clause unchanged.
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (prinezo.org.uman.UmanException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void updatePrincipals(List principals)
        throws java.rmi.RemoteException, prinezo.org.uman.UmanException
    {
        try
        {
            if (useNewInvoke)
            {
                // This hash is the one the skeleton maps to opnum 6.
                ref.invoke(this, updatePrincipalsMethod, new Object[] {principals}, 1209144344248668182L);
            }
            else
            {
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                try
                {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(principals);
                }
                catch (java.io.IOException e)
                {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (prinezo.org.uman.UmanException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /* STATIC BLOCK --------------------------------------------------------- */

    /*
     * useNewInvoke is set when RemoteRef offers the method-based invoke();
     * otherwise the operation-number based calls are used.
     */
    static {
        try
        {
            // This lookup only probes that the method exists; its result is discarded, and a
            // missing method throws NoSuchMethodException.
            RemoteRef.class.getMethod("invoke", new Class[] {
                    java.rmi.Remote.class, java.lang.reflect.Method.class, Object[].class, long.class});
            // The flag is set before the interface lookups below; if any of them throws
            // NoSuchMethodException, the catch resets it, so true means every Method field was
            // found.
            useNewInvoke = true;
            closeMethod = prinezo.org.uman.AdminSession.class.getMethod("close", new Class[] {});
            getGrantsMethod = prinezo.org.uman.AdminSession.class.getMethod("getGrants", new Class[] {});
            getPrincipalsMethod = prinezo.org.uman.AdminSession.class.getMethod("getPrincipals", new Class[] {});
            getSubjectMethod = prinezo.org.uman.AdminSession.class.getMethod("getSubject", new Class[] {});
            saveMethod = prinezo.org.uman.AdminSession.class.getMethod("save", new Class[] {});
            // The parameter types must match the interface declaration exactly, so the interface
            // types Map and List are used here.
            updateGrantsMethod = prinezo.org.uman.AdminSession.class.getMethod("updateGrants", new Class[] {Map.class});
            updatePrincipalsMethod = prinezo.org.uman.AdminSession.class.getMethod("updatePrincipals", new Class[] {List.class});
        }
        catch (NoSuchMethodException e)
        {
            useNewInvoke = false;
        }
    }
}
