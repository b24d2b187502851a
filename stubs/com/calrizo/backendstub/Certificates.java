/*
 * Stand-in for the school's backend: the self-signed certificate under which the stand-in server
 * answers for the app's hosts, and a trust store that holds it. Test and runtime support only.
 */
package com.calrizo.backendstub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Made once per host list with the JDK's keytool, then reused from the folder: a key store with
 * the key and certificate, and a trust store with the certificate alone.
 */
final class Certificates {

    final File keyStore;
    final File trustStore;

    private Certificates(File keyStore, File trustStore) {
        this.keyStore = keyStore;
        this.trustStore = trustStore;
    }

    static synchronized Certificates forHosts(File dir, List<String> hosts) throws IOException {
        String names = String.join(",", hosts);
        File folder = new File(dir, Integer.toHexString(names.hashCode()));
        File keyStore = new File(folder, "server.p12");
        File certificate = new File(folder, "server.cer");
        File trustStore = new File(folder, "truststore.p12");
        if (keyStore.isFile() && trustStore.isFile()) {
            return new Certificates(keyStore, trustStore);
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        Files.deleteIfExists(keyStore.toPath());
        Files.deleteIfExists(certificate.toPath());
        Files.deleteIfExists(trustStore.toPath());

        List<String> subjectAlternativeNames = new ArrayList<>();
        for (String host : hosts) {
            subjectAlternativeNames.add("dns:" + host);
        }
        subjectAlternativeNames.add("ip:127.0.0.1");
        keytool("-genkeypair", "-alias", "backendstub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + hosts.get(0),
                "-ext", "SAN=" + String.join(",", subjectAlternativeNames),
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                "-storepass", BackendStub.PASSWORD, "-keypass", BackendStub.PASSWORD);
        keytool("-exportcert", "-alias", "backendstub", "-keystore", keyStore.getPath(),
                "-storetype", "PKCS12", "-storepass", BackendStub.PASSWORD, "-file", certificate.getPath());
        keytool("-importcert", "-noprompt", "-alias", "backendstub", "-file", certificate.getPath(),
                "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", BackendStub.PASSWORD);
        return new Certificates(keyStore, trustStore);
    }

    private static void keytool(String... arguments) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        for (String argument : arguments) {
            command.add(argument);
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(BackendRoutes.readAll(process.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
    }
}
