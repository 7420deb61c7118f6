package stubs;

import com.sun.net.httpserver.HttpsConfigurator;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS for the stand-ins that the SDK reaches over https: a certificate for 127.0.0.1, made once
 * per process with the JDK's keytool, that the stand-ins serve and this process's https
 * connections trust.
 */
final class Tls {
    private static HttpsConfigurator configurator;

    private Tls() {
    }

    static synchronized HttpsConfigurator configurator() throws Exception {
        if (configurator == null) {
            char[] password = "standin".toCharArray();
            // One certificate for the whole process: each Robolectric sandbox loads this class
            // anew, and the https default below is the process's.
            String store = System.getProperty("stubs.keystore");
            if (store == null) {
                File file = File.createTempFile("standin", ".p12");
                file.delete();
                file.deleteOnExit();
                store = file.getPath();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-keystore", store, "-storetype", "PKCS12",
                        "-storepass", "standin", "-alias", "standin", "-keyalg", "EC", "-groupname", "secp256r1",
                        "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "1")
                        .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                keytool.waitFor();
                System.setProperty("stubs.keystore", store);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            configurator = new HttpsConfigurator(context);
        }
        return configurator;
    }
}
