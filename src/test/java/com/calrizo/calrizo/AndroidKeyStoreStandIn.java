/*
 * Registers a security Provider under the name AndroidKeyStore, so that code asking for that key
 * store type and its RSA key-pair generator gets in-memory versions. Generator takes the alias
 * from the Android key spec, creates an RSA pair with the JDK's SunRsaSign provider and puts it in
 * the static KEYS map. Store reads and deletes entries of that same map, handing out the private
 * key and a certificate that wraps the public key. install must run before the first lookup, and
 * keys stay until removed or the JVM ends, so they last across tests in one run.
 */
package com.calrizo.calrizo;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device's "AndroidKeyStore" for the test host: Robolectric has none, and the app's credential
 * store (data/session/SharedCredentialsStore, through Auth0's SecureCredentialsManager) keeps its
 * RSA key there. Keys are made by the JDK and kept in memory; nothing is protected. Test support
 * only.
 */
public final class AndroidKeyStoreStandIn extends Provider {

    /**
     * Shared by every Generator and Store, since the JCA creates a new SPI object for each
     * getInstance; keyed by alias, so generating again under one alias replaces the earlier pair.
     */
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        // The name must be exactly AndroidKeyStore: install looks the provider up by it, and
        // callers ask for the key store type by the same string.
        super("AndroidKeyStore", 1.0, "In-memory stand-in for the device key store (tests)");
        // Maps service type and algorithm to an SPI class name; the JCA instantiates these by
        // reflection, which is why Store and Generator are public static classes with no-argument
        // constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    public static synchronized void install() {
        // Checking by name keeps repeated calls from adding a second provider; synchronized so two
        // threads cannot both pass the check.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    /** A certificate that only carries the public key, which is all the callers read of it. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            // Returns the public key's own encoding, not an X.509 certificate encoding.
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "KeyCertificate[" + key.getAlgorithm() + "]";
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;
        /**
         * Used when initialize gives no usable size: 2048 bits.
         */
        private int size = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            size = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            // KeyGenParameterSpec supplies the alias and, when positive, the key size;
            // android.security.KeyPairGeneratorSpec supplies only the alias and leaves the size as
            // it was; any other spec is refused.
            if (params instanceof KeyGenParameterSpec) {
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
                if (((KeyGenParameterSpec) params).getKeySize() > 0) {
                    size = ((KeyGenParameterSpec) params).getKeySize();
                }
            } else if (params instanceof android.security.KeyPairGeneratorSpec) {
                alias = ((android.security.KeyPairGeneratorSpec) params).getKeystoreAlias();
            } else {
                throw new InvalidAlgorithmParameterException("Unexpected spec " + params);
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Asking for the JDK provider by name means the lookup does not depend on provider
                // order and cannot resolve to this provider's own RSA entry.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(size);
                KeyPair pair = generator.generateKeyPair();
                // Storing under the alias is what makes the pair visible to Store, so initialize
                // with a spec has to come before generateKeyPair.
                KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                // generateKeyPair declares no checked exceptions, so lookup and generation
                // failures are wrapped.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is not used; an unknown alias gives null, the KeyStore API's answer for
            // a missing entry.
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            // A one-element chain holding only the public-key certificate, or null when the alias
            // is unknown.
            return certificate == null ? null : new Certificate[]{certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only Generator adds keys; importing entries through the KeyStore is refused.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the live key set of the concurrent map, so aliases added or removed
            // meanwhile may or may not appear.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every alias holds a key pair, so any present alias is a key entry and none is a
            // certificate entry.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Nothing is persisted or read: the map is the whole store, so callers must still call
         * KeyStore.load, but it has no effect here.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(java.security.KeyStore.LoadStoreParameter param) {
        }
    }
}
