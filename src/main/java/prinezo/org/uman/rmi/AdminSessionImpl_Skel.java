/*
 * Server side of the AdminSession remote protocol: dispatch takes an incoming call, works out
 * which of the seven operations it names, reads any argument from the call, runs the matching
 * method on an AdminSessionImpl and writes the result back. A caller names the operation in one of
 * two ways: a negative opnum with a per-method hash, or a non-negative opnum with the interface
 * hash. Opnums index the operations array, whose order (close, getGrants, getPrincipals,
 * getSubject, save, updateGrants, updatePrincipals) is the same as in AdminSessionImpl_Stub, so
 * the two classes must be changed together.
 */
package prinezo.org.uman.rmi;

import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

public final class AdminSessionImpl_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * Holds the same value as interfaceHash in AdminSessionImpl_Stub, which sends it with every
     * opnum-based call; any other value makes dispatch reject the call.
     */
    private static final long interfaceHash = -4899130638576678039L;

    /**
     * The position of each entry is its opnum in the dispatch switch and in the stub's newCall
     * calls, so reordering entries breaks both sides.
     */
    private static final java.rmi.server.Operation[] operations = new java.rmi.server.Operation[]
        {
            new java.rmi.server.Operation("void close()"),
            new java.rmi.server.Operation("java.util.Map getGrants()"),
            new java.rmi.server.Operation("java.util.List getPrincipals()"),
            new java.rmi.server.Operation("javax.security.auth.Subject getSubject()"),
            new java.rmi.server.Operation("void save()"),
            new java.rmi.server.Operation("void updateGrants(java.util.Map)"),
            new java.rmi.server.Operation("void updatePrincipals(java.util.List)")
        };

    public AdminSessionImpl_Skel ()
    {
    }

    /**
     * Only marshalling failures are wrapped here; a UmanException or RemoteException thrown by the
     * session method leaves dispatch unchanged, and an obj that is not an AdminSessionImpl fails
     * the cast with ClassCastException.
     */
    public void dispatch (java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
        throws java.lang.Exception
    {
        // A negative opnum means the method is named by hash; each constant is the one the stub
        // sends for that method, e.g. the stub's close() sends -4742752445160157748L, which maps
        // to opnum 0.
        if (opnum < 0)
        {
            if (hash == -4742752445160157748L)
            {
                opnum = 0;
            }
            else
                if (hash == 4539184968442717423L)
                {
                    opnum = 1;
                }
                else
                    if (hash == -8750407073257850920L)
                    {
                        opnum = 2;
                    }
                    else
                        if (hash == 6302418783991173564L)
                        {
                            opnum = 3;
                        }
                        else
                            if (hash == -4949911113651036540L)
                            {
                                opnum = 4;
                            }
                            else
                                if (hash == -2423441657519200918L)
                                {
                                    opnum = 5;
                                }
                                else
                                    if (hash == 1209144344248668182L)
                                    {
                                        opnum = 6;
                                    }
                                    else
                                    {
                                        // An unknown hash cannot be mapped to any operation, so
                                        // the call fails before the server object is touched.
                                        throw new java.rmi.UnmarshalException("invalid method hash");
                                    }
        }
        else
        {
            // A caller-supplied opnum is accepted only if the caller agrees on the interface hash;
            // otherwise the number could index a different method list.
            if (hash != interfaceHash)
            {
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
            }
        }

        prinezo.org.uman.rmi.AdminSessionImpl server = (prinezo.org.uman.rmi.AdminSessionImpl) obj;
        switch (opnum)
        {
            case 0:
            {
                // No-argument operations release the input stream at once because nothing needs to
                // be read.
                call.releaseInputStream();
                server.close();
                try
                {
                    // The result stream is still opened for a void method so that the caller
                    // receives a normal return; nothing is written to it.
                    call.getResultStream(true);
                    break;
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
            }

            case 1:
            {
                call.releaseInputStream();
                // The method runs before the result stream is opened, so a UmanException thrown
                // here propagates out of dispatch instead of being written as a result.
                Map $result = server.getGrants();
                try
                {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 2:
            {
                call.releaseInputStream();
                List $result = server.getPrincipals();
                try
                {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 3:
            {
                call.releaseInputStream();
                Subject $result = server.getSubject();
                try
                {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 4:
            {
                call.releaseInputStream();
                server.save();
                try
                {
                    call.getResultStream(true);
                    break;
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
            }

            case 5:
            {
                // The finally releases the input stream whether the read succeeds or fails, and it
                // does so before updateGrants runs.
                Map grants;
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    // A payload that deserializes to something other than a Map fails this cast
                    // with ClassCastException, which none of the catches below handle.
                    grants = (Map) in.readObject();
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                finally
                {
                    call.releaseInputStream();
                }
                server.updateGrants(grants);
                try
                {
                    call.getResultStream(true);
                    break;
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
            }

            case 6:
            {
                List principals;
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    // Same read-then-release pattern as case 5, with the single argument expected
                    // to be a List.
                    principals = (List) in.readObject();
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                catch (java.lang.ClassNotFoundException e)
                {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }
                finally
                {
                    call.releaseInputStream();
                }
                server.updatePrincipals(principals);
                try
                {
                    call.getResultStream(true);
                    break;
                }
                catch (java.io.IOException e)
                {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
            }

            default:
                // Reached only when a non-negative opnum of 7 or more passed the interface hash
                // check.
                throw new java.rmi.UnmarshalException("invalid method number");
        }

    }

    public java.rmi.server.Operation[] getOperations ()
    {
        // Returns a copy so that callers cannot change the shared array that opnum lookup depends
        // on.
        return operations.clone();
    }
}
