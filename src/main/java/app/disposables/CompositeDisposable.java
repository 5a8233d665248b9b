/*
 * Groups Disposables so that one dispose call releases them all, with add, remove and
 * remove-and-dispose available while the container is open. Storage depends on mode: an
 * OpenHashSet, whose table remove probes directly, or a LinkedList. Both modes read the volatile
 * disposed flag without locking, then recheck it under the object's monitor. dispose swaps items
 * to null under the lock and disposes the held items outside it. After disposal, add disposes the
 * newcomer at once and returns false.
 */
package app.disposables;

import app.util.AnnotationUtils;

import exceptions.CompositeException;

import internal.ExceptionHelper;
import internal.OpenHashSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Disposable container that allows adding and removing Disposables as well as disposing them all
 * in one fell swoop.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    // Mode 0 keeps the items in an OpenHashSet, any other mode in a LinkedList.
    public final int mode;
    /**
     * Volatile, so the unlocked early checks see a disposal made under the lock by another thread;
     * once true, it is never reset.
     */
    public volatile boolean disposed;
    /**
     * Holds an OpenHashSet or a List according to mode; it is created on the first add and set
     * back to null by dispose.
     */
    public Object items;

    public CompositeDisposable(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isDisposed() {
        if (mode == 0) return disposed;
        return disposed;
    }

    @Override
    public void dispose() {
        if (mode == 0) {
            if (disposed) {
                return;
            }
            OpenHashSet set;
            synchronized (this) {
                if (disposed) {
                    return;
                }

                disposed = true;

                // Taking the set and clearing items inside the lock means no later add or remove
                // can reach it, and a second dispose finds disposed already true.
                set = (OpenHashSet)items;

                items = null;
            }

            if (set == null) {
                return;
            }

            // Slots that are not Disposable, including empty null ones, fail the instanceof test
            // and are skipped.
            Object[] array = set.table;
            List<Throwable> errors = null;
            for (Object o : array) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable)o).dispose();
                    } catch (Throwable ex) {
                        // Each failure goes to throwIfFatal first, so anything it throws ends the
                        // loop. Other failures are collected, and the remaining items are still
                        // disposed.
                        AnnotationUtils.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }

            // A single failure is handed to ExceptionHelper.wrapOrThrow and its result is thrown;
            // two or more are thrown together as a CompositeException.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        } else {
            disposeAll();
        }
    }

    public boolean add(Disposable disposable) {
        if (mode == 0) {
            if (!disposed) {
                synchronized (this) {
                    if (!disposed) {

                        OpenHashSet set = (OpenHashSet)items;
                        if (set == null) {
                            set = new OpenHashSet<Disposable>();
                            items = set;
                        }

                        set.add(disposable);
                        return true;
                    }
                }
            }
            // Reached only when the container is already disposed: the newcomer is disposed at
            // once, and false is returned further down.
            disposable.dispose();
        } else {
            if (!disposed) {
                synchronized (this) {
                    if (!disposed) {
                        List<Disposable> list = (List<Disposable>)items;
                        if (list == null) {
                            list = new LinkedList<>();
                            items = list;
                        }
                        list.add(disposable);
                        return true;
                    }
                }
            }

            disposable.dispose();

            return false;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        if (mode == 0) {
            Objects.requireNonNull(disposable, "disposable is null");
            if (disposed) {
                return false;
            }

            boolean found = false;
            synchronized (this) {
                if (disposed) {
                    return false;
                }

                OpenHashSet set = (OpenHashSet)items;
                if (set != null) {
                    // Open-addressing lookup with linear probing
                    Object[] table = set.table;
                    int mask = set.mask;
                    // Scrambles the hash by multiplying it with a fixed constant, then folds the
                    // high 16 bits into the low ones before masking. The slot is found only if the
                    // set placed its entries using this same mix.
                    int hash = disposable.hashCode() * -1640531527;
                    int pos = (hash ^ hash >>> 16) & mask;
                    Object current = table[pos];
                    if (current != null) {
                        if (current.equals(disposable)) {
                            set.removeEntry(pos, mask, table);
                            found = true;
                        } else {
                            while (true) {
                                // Linear probing wraps through the mask: with a 16-slot table
                                // (mask 15), a search at slot 15 continues at slot 0. An empty
                                // slot ends the search as not found.
                                pos = pos + 1 & mask;
                                current = table[pos];
                                if (current == null) {
                                    break;
                                }
                                if (current.equals(disposable)) {
                                    set.removeEntry(pos, mask, table);
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                }

            }
            return found;
        } else {
            Objects.requireNonNull(disposable, "Disposable item is null");

            if (disposed) {
                return false;
            }

            synchronized (this) {
                if (disposed) {
                    return false;
                }

                List<Disposable> list = (List<Disposable>)items;
                // List.remove drops only the first equal entry, so an item added twice stays in
                // the list once.
                if (list == null || !list.remove(disposable)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Disposes the item only if this call removed it; an item that was absent, or found after the
     * container was disposed, is left untouched here.
     */
    public boolean removeAndDisposeOne(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    private void disposeAll() {

        if (disposed) {
            return;
        }

        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;

            set = (List<Disposable>)items;
            items = null;
        }

        // Runs outside the lock, so disposing items does not hold this container's monitor while
        // other threads call add or remove.
        disposeAll(set);

    }

    static void disposeAll(List<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // A LinkedList is walked in insertion order, so list mode disposes items in the order they
        // were added.
        for (Disposable o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                AnnotationUtils.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }

    }
}
