/*
 * Defines a binder interface for controlling a volume-boost service, together with the two halves
 * that carry each call between processes. A caller passes an IBinder to Stub.asInterface. It gets
 * the service object itself when that object lives in the same process, and a Proxy otherwise.
 * Each Proxy method writes the interface token and its arguments into a Parcel and calls transact
 * with a fixed code. Stub.onTransact switches on that code, checks the token, reads the arguments
 * in the same order and calls the method a concrete subclass implements. Both sides share the
 * codes and the descriptor string, so they must change together.
 */
package com;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every operation returns void, so a caller learns only of failure; the throws clause lets a Proxy
 * report a failed cross-process call as a RemoteException.
 */
public interface BoostVolumeService extends IInterface {
    void start() throws RemoteException;

    void setVolume(int volume) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    void setEnabledWithLevel(boolean enabled, int boostLevel) throws RemoteException;

    void stop() throws RemoteException;

    void setBoostLevel(int level) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void reset() throws RemoteException;

    void increaseVolume() throws RemoteException;

    void decreaseVolume() throws RemoteException;

    /**
     * Base class for the service side: a subclass supplies the twelve operations, and this class
     * turns incoming transactions into calls on them. Because it is a Binder, an instance can
     * itself be handed to clients as the IBinder.
     */
    public abstract class Stub extends Binder implements BoostVolumeService {
        /**
         * Codes run from 1, the first value Binder leaves for user calls, to 12, and are numbered
         * independently of the order the methods are declared in. Proxy sends these codes and
         * onTransact dispatches on them, so renumbering or inserting one must keep both sides
         * identical or calls reach the wrong method.
         */
        static final int TRANSACTION_start = 1;
        static final int TRANSACTION_stop = 2;
        static final int TRANSACTION_pause = 3;
        static final int TRANSACTION_setVolume = 4;
        static final int TRANSACTION_setBoostLevel = 5;
        static final int TRANSACTION_resume = 6;
        static final int TRANSACTION_setEnabledWithLevel = 7;
        static final int TRANSACTION_reset = 8;
        static final int TRANSACTION_setEnabled = 9;
        static final int TRANSACTION_setMuted = 10;
        static final int TRANSACTION_increaseVolume = 11;
        static final int TRANSACTION_decreaseVolume = 12;

        /**
         * Registering this object under the descriptor lets queryLocalInterface find it later,
         * which is how asInterface skips parceling when client and service share a process.
         */
        public Stub() {
            attachInterface(this, "com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
        }

        /**
         * Returns null for a null binder. Otherwise it asks the binder for a local object
         * registered under the descriptor. A Stub in this process answers with itself and is
         * returned as is, so calls become plain method calls. A binder from another process
         * answers null and is wrapped in a new Proxy.
         */
        public static BoostVolumeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
            // The instanceof test also sends any other object registered under this descriptor to
            // a Proxy, so the cast below cannot fail.
            if (local == null || !(local instanceof BoostVolumeService)) {
                return new Proxy(binder);
            }
            return (BoostVolumeService) local;
        }

        @Override
        public IBinder asBinder() {
            // On the service side the binder is the Stub itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers a descriptor query, which carries no token, by writing the
                    // descriptor string into reply.
                    reply.writeString("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    return true;
                case TRANSACTION_start:
                    // enforceInterface reads the token Proxy wrote first and throws if it names
                    // another descriptor, so a parcel built for a different interface is rejected
                    // before any argument is read.
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    start();
                    // This header is what Proxy's readException consumes; without it the client
                    // would misread the reply.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setVolume:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    setVolume(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setEnabled:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    // Booleans travel as ints: any nonzero value reads as true, matching the 1 or
                    // 0 that Proxy writes.
                    setEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setEnabledWithLevel:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    // Java evaluates arguments left to right, so the first int read is the flag
                    // and the second is the level. That is the order Proxy.setEnabledWithLevel
                    // writes them, e.g. (true, 3) arrives as 1 then 3.
                    setEnabledWithLevel(data.readInt() != 0, data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stop:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setBoostLevel:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    setBoostLevel(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMuted:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    setMuted(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pause:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    pause();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_resume:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    resume();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reset:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    reset();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_increaseVolume:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    increaseVolume();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_decreaseVolume:
                    data.enforceInterface("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    decreaseVolume();
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall through to Binder, which handles its own reserved codes
                    // and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class Proxy implements BoostVolumeService {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                // Returns the wrapped binder rather than the Proxy, since the binder is what can
                // be passed between processes.
                return this.remote;
            }

            @Override
            public final void start() throws RemoteException {
                // Parcels come from a shared pool and both must go back through recycle, which the
                // finally block ensures even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    // Flags 0 makes this a blocking two-way call: the thread waits until the
                    // service side has filled reply.
                    this.remote.transact(TRANSACTION_start, data, reply, 0);
                    // Consumes the header written by writeNoException and rethrows if the service
                    // reported an exception instead.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    this.remote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    this.remote.transact(TRANSACTION_pause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    this.remote.transact(TRANSACTION_resume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setBoostLevel(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    // The int follows the token, which is exactly where onTransact reads it after
                    // enforceInterface.
                    data.writeInt(level);
                    this.remote.transact(TRANSACTION_setBoostLevel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same shape as setBoostLevel; only the transaction code differs, so the service tells
             * volume from boost level by code alone.
             */
            @Override
            public final void setVolume(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    data.writeInt(level);
                    this.remote.transact(TRANSACTION_setVolume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setMuted(boolean muted) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    // Encodes the flag as 1 or 0, and the service decodes any nonzero value as
                    // true.
                    data.writeInt(muted ? 1 : 0);
                    this.remote.transact(TRANSACTION_setMuted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    this.remote.transact(TRANSACTION_reset, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setEnabledWithLevel(boolean enabled, int boostLevel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    // The flag is written before the level, and onTransact reads them in that
                    // order, so swapping these two writes would pass the level as the flag.
                    data.writeInt(enabled ? 1 : 0);
                    data.writeInt(boostLevel);
                    this.remote.transact(TRANSACTION_setEnabledWithLevel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void increaseVolume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    this.remote.transact(TRANSACTION_increaseVolume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void decreaseVolume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pritelor.volume.booster.tool.IBoostVolumeServiceAIDL");
                    this.remote.transact(TRANSACTION_decreaseVolume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
