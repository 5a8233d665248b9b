package com.evnorix.nedbank.roa;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's key store ("AndroidKeyStore"), which Robolectric does not have, as far as the PIN
 * kept for fingerprint login uses it: an AES key generated for the alias of a KeyGenParameterSpec is
 * kept under that alias and found again by it. The keys live in memory. A test installs it for a
 * device that has one and uninstalls it after, so that other tests run as before without it.
 */
public final class FakeAndroidKeyStore extends Provider {

	/** The keys of the store by alias. */
	private static final Map<String, Key> KEYS = new HashMap<>();

	/** Puts an empty store in place of the one installed before. */
	public static void install() {
		// A provider of the same name must be removed first: Security.addProvider adds nothing
		// when one named "AndroidKeyStore" is already installed. Removing it also empties the
		// keys.
		uninstall();
		Security.addProvider(new FakeAndroidKeyStore());
	}

	/** Takes the store away, with its keys. */
	public static void uninstall() {
		Security.removeProvider("AndroidKeyStore");
		// KEYS is static, shared by every instance of the store and generator, and guarded by its
		// own lock.
		synchronized (KEYS) {
			KEYS.clear();
		}
	}

	public FakeAndroidKeyStore() {
		super("AndroidKeyStore", "1.0", "The device's key store, in memory");
		// The JCA creates these classes by name through reflection, so they are public, static and
		// have no-argument constructors.
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyGenerator.AES", AesGenerator.class.getName());
	}

	/** Generates an AES key and keeps it under the alias of the spec given at init. */
	public static final class AesGenerator extends KeyGeneratorSpi {
		private String alias;
		/**
		 * Kept when the spec gives no positive key size.
		 */
		private int size = 256;

		@Override
		protected void engineInit(final SecureRandom random) {
			// Only init with a spec is accepted, because the alias comes from the spec.
			throw new IllegalStateException("the key store needs a KeyGenParameterSpec");
		}

		@Override
		protected void engineInit(final AlgorithmParameterSpec params, final SecureRandom random) throws InvalidAlgorithmParameterException {
			if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("not a KeyGenParameterSpec: " + params);
			final KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
			alias = spec.getKeystoreAlias();
			if (spec.getKeySize() > 0) size = spec.getKeySize();
		}

		@Override
		protected void engineInit(final int keySize, final SecureRandom random) {
			throw new IllegalStateException("the key store needs a KeyGenParameterSpec");
		}

		@Override
		protected SecretKey engineGenerateKey() {
			// Generating before init with a spec fails.
			if (alias == null) throw new IllegalStateException("not initialised");
			try {
				// SunJCE is named so the lookup cannot come back to this provider's own AES
				// generator.
				final KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
				generator.init(size);
				final SecretKey key = generator.generateKey();
				synchronized (KEYS) {
					// Generating again for the same alias replaces the earlier key.
					KEYS.put(alias, key);
				}
				return key;
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The store's keys by alias; it needs no stream or password to load. */
	public static final class Store extends KeyStoreSpi {

		@Override
		public Key engineGetKey(final String alias, final char[] password) {
			synchronized (KEYS) {
				// An unknown alias gives null; the password is not checked.
				return KEYS.get(alias);
			}
		}

		@Override
		public Certificate[] engineGetCertificateChain(final String alias) {
			// Only keys are kept: there are no certificates, chains or dates.
			return null;
		}

		@Override
		public Certificate engineGetCertificate(final String alias) {
			return null;
		}

		@Override
		public Date engineGetCreationDate(final String alias) {
			return null;
		}

		@Override
		public void engineSetKeyEntry(final String alias, final Key key, final char[] password, final Certificate[] chain) {
			synchronized (KEYS) {
				KEYS.put(alias, key);
			}
		}

		@Override
		public void engineSetKeyEntry(final String alias, final byte[] key, final Certificate[] chain) {
			throw new UnsupportedOperationException("encoded keys");
		}

		@Override
		public void engineSetCertificateEntry(final String alias, final Certificate cert) {
			throw new UnsupportedOperationException("certificates");
		}

		@Override
		public void engineDeleteEntry(final String alias) {
			synchronized (KEYS) {
				KEYS.remove(alias);
			}
		}

		@Override
		public Enumeration<String> engineAliases() {
			synchronized (KEYS) {
				// A copy, so the enumeration is not touched by later changes and needs no lock
				// while it is read.
				return Collections.enumeration(new java.util.ArrayList<>(KEYS.keySet()));
			}
		}

		@Override
		public boolean engineContainsAlias(final String alias) {
			synchronized (KEYS) {
				return KEYS.containsKey(alias);
			}
		}

		@Override
		public int engineSize() {
			synchronized (KEYS) {
				return KEYS.size();
			}
		}

		@Override
		public boolean engineIsKeyEntry(final String alias) {
			// Every entry is a key entry.
			return engineContainsAlias(alias);
		}

		@Override
		public boolean engineIsCertificateEntry(final String alias) {
			return false;
		}

		@Override
		public String engineGetCertificateAlias(final Certificate cert) {
			return null;
		}

		@Override
		public void engineStore(final OutputStream stream, final char[] password) {
		}

		@Override
		public void engineLoad(final InputStream stream, final char[] password) {
		}
	}
}
