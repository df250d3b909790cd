/*
 * Integration tests that start ShopHost once per class on a free port, with two in-memory H2
 * databases seeded from SQL scripts, and then call it over real HTTP. Before each test the demo
 * shop's index is created through host/index, so every test begins with DemoShop resolvable. Tests
 * that delete the index or change system properties restore what later tests rely on, because the
 * server, base URL, HTTP client and access log are shared statics. OtherPlugin adds OtherResource,
 * which shows what the shop plugin's bindings give to a resource from another plugin: the
 * storename, the link converter and the pager bean params.
 */
package com.epages.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.epages.commons.convert.Converter;
import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Storename;
import com.epages.shop.PagerStartsFromOneBeanParam;
import com.epages.shop.PagerStartsFromZeroBeanParam;
import com.epages.ws.rs.Link;

import java.io.FileReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Base64;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.validation.Valid;
import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.QueryParam;

import org.eclipse.jetty.server.Server;
import org.h2.tools.RunScript;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The shop plugin's calls, through the started host stand-in on H2. */
public class ShopHostTest {

    /**
     * The demo shop's GUID. It is the index key under store "Store", the login name of the reader
     * user, and the shop value expected in the access log.
     */
    private static final String GUID = "5A8B0C1D-0002-0000-0000-000000000002";
    /**
     * This file is deleted before the server starts, so the log assertions only see lines from
     * this run.
     */
    private static final Path ACCESS_LOG = Paths.get("target/test-access.log");
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static Server server;
    /**
     * Ends with "/", so callers append paths without a leading slash.
     */
    private static String base;

    /** What another plugin does with the shop plugin's bindings. */
    static final class OtherPlugin extends AbstractPlugin {
        @Override
        protected void configure() {
            // ShopHost.start serves each bound class that has @Path as a resource, which is how
            // OtherResource becomes reachable.
            bindToJaxRs(OtherResource.class);
        }
    }

    /**
     * Sits under shops/{shopId}, so the shop plugin resolves the requested shop for it. For
     * DemoShop the injected storename is "Store".
     */
    @javax.ws.rs.Path("shops/{shopId}/other")
    public static final class OtherResource {
        /**
         * A Provider, so the storename is read through get() during each request, not once at
         * construction.
         */
        private final Provider<String> storename;
        private final Converter<Link, Link> linkConverter;

        @Inject
        public OtherResource(@Storename Provider<String> storename, Converter<Link, Link> linkConverter) {
            this.storename = storename;
            this.linkConverter = linkConverter;
        }

        @GET
        public String get(@QueryParam("href") String href) {
            return storename.get() + " " + linkConverter.convert(new Link(href, "self", null)).getHref();
        }

        @GET
        @javax.ws.rs.Path("pages")
        public String pages(@Valid @BeanParam PagerStartsFromOneBeanParam one, @Valid @BeanParam PagerStartsFromZeroBeanParam zero) {
            return one.getPageIndex() + " " + one.getResultsPerPage() + " " + zero.getPageIndex() + " " + zero.getResultsPerPage();
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port. The socket is closed so that Jetty can bind
        // the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        base = "http://localhost:" + port + "/";
        // These settings are passed as system properties, which the host reads before it starts.
        System.setProperty("host.port", String.valueOf(port));
        Files.deleteIfExists(ACCESS_LOG);
        System.setProperty("host.accessLog", ACCESS_LOG.toString());
        // %s is filled with the store or database name. DB_CLOSE_DELAY=-1 keeps an in-memory H2
        // database alive after its last connection closes, so the data seeded below is still there
        // when the host connects.
        System.setProperty("store.jdbc.url", "jdbc:h2:mem:%s;MODE=MySQL;DB_CLOSE_DELAY=-1");
        System.setProperty("store.jdbc.user", "sa");
        System.setProperty("store.jdbc.password", "");
        // Store holds the shop data and aspooldb the shop directory. Each one is seeded from
        // stubs/sql/ with the lowercased name, for example store.sql.
        for (String db : new String[] { "Store", "aspooldb" }) {
            // This URL must match the pattern above after substitution, or the host would open a
            // different, empty in-memory database.
            try (Connection c = DriverManager.getConnection("jdbc:h2:mem:" + db + ";MODE=MySQL;DB_CLOSE_DELAY=-1", "sa", "")) {
                RunScript.execute(c, new FileReader("stubs/sql/" + db.toLowerCase() + ".sql"));
            }
        }
        // The shop plugins are always loaded. OtherPlugin is added to them.
        server = ShopHost.start(new OtherPlugin());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Before
    public void indexDemoShop() throws Exception {
        // Creating the index makes DemoShop resolvable by its publicId. A void JAX-RS method
        // answers 204.
        assertEquals(204, call("POST", "host/index/Store/" + GUID, null, null).statusCode());
    }

    /**
     * Every request is sent as JSON. A null json sends no body. user is "login:password", sent as
     * Basic auth, and null sends no Authorization header.
     */
    static HttpResponse<String> call(String method, String path, String user, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (user != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)));
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static void assertResponse(int status, String body, HttpResponse<String> response) {
        // The response body serves as the failure message, so the server's error text shows when
        // the status differs.
        assertEquals(response.body(), status, response.statusCode());
        assertEquals(body, response.body());
    }

    @Test
    public void localesAndCurrenciesOfAnIndexedShopUntilItsIndexIsDeleted() throws Exception {
        assertResponse(200, "{\"default\":\"de_DE\",\"items\":[\"de_DE\",\"en_GB\"]}", call("GET", "shops/DemoShop/locales", null, null));
        assertResponse(200, "{\"default\":\"EUR\",\"items\":[\"EUR\",\"USD\"]}", call("GET", "shops/DemoShop/currencies", null, null));

        // After the index is deleted the shop can no longer be resolved, so both lookups give 404.
        assertEquals(204, call("DELETE", "host/index/Store/" + GUID, null, null).statusCode());
        assertEquals(404, call("GET", "shops/DemoShop/locales", null, null).statusCode());
        assertEquals(404, call("GET", "shops/DemoShop/currencies", null, null).statusCode());
    }

    @Test
    public void createdShopIsFoundByItsBaseValues() throws Exception {
        // The index is removed first, so the following 200 proves that the shop came back only
        // from the posted base values.
        call("DELETE", "host/index/Store/" + GUID, null, null);
        String shop = "{\"guid\":\"" + GUID + "\",\"publicId\":\"DemoShop\",\"storename\":\"Store\"}";
        assertEquals(204, call("POST", "host/shops", null, shop).statusCode());
        assertEquals(200, call("GET", "shops/DemoShop/currencies", null, null).statusCode());
    }

    @Test
    public void adminPostsPublicInfoThatIsReadBackWithTheSloganCleaned() throws Exception {
        // The slogan carries a script and a relative link. The Java escapes yield \" inside the
        // JSON string.
        String info = "{\"name\":\"Demo\",\"slogan\":\"<b>Best</b><script>x()</script> <a href=\\\"/info\\\">info</a>\"}";
        HttpResponse<String> posted = call("POST", "shops/DemoShop/public-info", "DemoShop:demo", info);
        assertEquals(200, posted.statusCode());
        // The POST echoes the info as stored, script included, so cleaning happens when the shop
        // is read, not when the info is stored.
        assertTrue(posted.body().contains("<script>"));

        HttpResponse<String> shop = call("GET", "shops/DemoShop?locale=de_DE", null, null);
        assertEquals(200, shop.statusCode());
        assertTrue(shop.body(), shop.body().contains("\"name\":\"Demo\""));
        assertFalse(shop.body().contains("script"));
        assertTrue(shop.body(), shop.body().contains("<b>Best</b> <a href=\\\"http://localhost/info\\\""));

        // public-info returns the stored, uncleaned info, unchanged from the POST.
        assertEquals(posted.body(), call("GET", "shops/DemoShop/public-info?locale=de_DE", null, null).body());
        // A POST with no body is refused with 400.
        assertEquals(400, call("POST", "shops/DemoShop/public-info", "DemoShop:demo", null).statusCode());
    }

    @Test
    public void badLocaleGives400AndUnknownShop404() throws Exception {
        // "de" has a language but no country, so the full-locale check fails with this message.
        assertResponse(400, "locale must have a language and a country, e.g. de_DE", call("GET", "shops/DemoShop?locale=de", null, null));
        // fr_FR is well formed but not among the shop's locales, and the message lists the locales
        // that are.
        assertResponse(400, "Locale [fr_FR] not available. Available locales: [de_DE, en_GB]",
                call("GET", "shops/DemoShop/public-info?locale=fr_FR", null, null));
        assertEquals(404, call("GET", "shops/Unknown?locale=de_DE", null, null).statusCode());
    }

    @Test
    public void callerMustMatchTheShopAndHaveTheRole() throws Exception {
        String info = "{\"name\":\"Demo\"}";
        // The test expects these statuses: an anonymous POST gets 403, a user of another shop gets
        // 401 even on a read, and the reader user (its login name is the shop's GUID) may read
        // locales but may not post public info.
        assertEquals(403, call("POST", "shops/DemoShop/public-info", null, info).statusCode());
        assertEquals(401, call("POST", "shops/DemoShop/public-info", "OtherShop:other", info).statusCode());
        assertEquals(401, call("GET", "shops/DemoShop/locales", "OtherShop:other", null).statusCode());
        assertEquals(403, call("POST", "shops/DemoShop/public-info", GUID + ":reader", info).statusCode());
        assertEquals(200, call("GET", "shops/DemoShop/locales", GUID + ":reader", null).statusCode());
    }

    @Test
    public void strictLookupGoesThroughTheShopDirectory() throws Exception {
        // Set after the server has started. The expected results show that it takes effect on the
        // next request, without a restart.
        System.setProperty("Shop.strictHostHeaderCheck", "true");
        try {
            // With the index gone, DemoShop can only be found through the shop directory in
            // aspooldb.
            call("DELETE", "host/index/Store/" + GUID, null, null);
            assertEquals(200, call("GET", "shops/DemoShop/locales", null, null).statusCode());
            // The directory path reports [en_US] instead of the indexed [de_DE, en_GB], which
            // shows where the shop data came from.
            assertResponse(400, "Locale [de_DE] not available. Available locales: [en_US]",
                    call("GET", "shops/DemoShop/public-info?locale=de_DE", null, null));
            assertEquals(404, call("GET", "shops/OtherShop/locales", null, null).statusCode());
            System.setProperty("aspooldb.name", "missing");
            // aspooldb.name now names a database that cannot be reached, so the directory lookup
            // fails and the test expects 503.
            assertEquals(503, call("GET", "shops/DemoShop/locales", null, null).statusCode());
        } finally {
            // Both properties are cleared even when an assertion fails, so later tests on the
            // shared server use the default lookup.
            System.clearProperty("Shop.strictHostHeaderCheck");
            System.clearProperty("aspooldb.name");
        }
    }

    @Test
    public void accessLogShowsTheShopOfEachRequest() throws Exception {
        // The "?log" query makes this request line unique to this test in the log.
        call("GET", "shops/DemoShop/locales?log", null, null);
        // 45 is the byte length of {"default":"de_DE","items":["de_DE","en_GB"]}, the locales
        // body. Shop and store are those resolved for the request.
        String line = "\"GET /shops/DemoShop/locales?log HTTP/1.1\" 200 45 shop=" + GUID + " store=Store";
        // Polls up to 50 times with 100 ms pauses (about 5 s), because the line may be written
        // after the response has returned.
        for (int i = 0; i < 50 && !new String(Files.readAllBytes(ACCESS_LOG)).contains(line); i++) {
            Thread.sleep(100);
        }
        String log = new String(Files.readAllBytes(ACCESS_LOG));
        assertTrue(log, log.contains(line));
        // The index call from indexDemoShop addresses no shop, so both fields are logged as "-".
        assertTrue(log, log.contains("\"POST /host/index/Store/" + GUID + " HTTP/1.1\" 204 0 shop=- store=-"));
    }

    @Test
    public void otherPluginsGetTheStorenameAndTheLinkConverter() throws Exception {
        assertResponse(200, "Store " + base + "shops/DemoShop/products/7",
                call("GET", "shops/DemoShop/other?href=http://shop/rs/api/products/7", null, null));
    }

    @Test
    public void pagersHaveDefaultsAndAtMost100ResultsPerPage() throws Exception {
        // Defaults: pageIndex 1 and 10 per page when counting from one, pageIndex 0 and 9 per page
        // when counting from zero.
        assertResponse(200, "1 10 0 9", call("GET", "shops/DemoShop/other/pages", null, null));
        // Both bean params read resultsPerPage, and 101 is above the limit of 100, so validation
        // rejects the request with 400.
        HttpResponse<String> tooMany = call("GET", "shops/DemoShop/other/pages?resultsPerPage=101", null, null);
        assertEquals(400, tooMany.statusCode());
        assertTrue(tooMany.body(), tooMany.body().contains("must be less than or equal to 100"));
    }
}
