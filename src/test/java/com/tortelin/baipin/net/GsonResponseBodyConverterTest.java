/*
 * Runs the app's GsonConverterFactory and ApiService against a local HTTP server that answers
 * every path with whatever the test last put in body. setUp starts the server on a free port and
 * builds a Retrofit client on it, using a lenient Gson and the RxJava2 adapter. Each test sets
 * body, makes one blocking call and checks the ResultBean it gets back. The third case gives Data
 * as a string made by AESUtils.encode, with Secure true, and expects the same list a plain
 * envelope would yield.
 */
package com.tortelin.baipin.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;
import com.tortelin.baipin.bean.HotSearchTagBean;
import com.tortelin.baipin.bean.LastVersionBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.net.gsonFactory.GsonConverterFactory;
import com.tortelin.baipin.util.AESUtils;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The response converter as Retrofit uses it with ApiService: plain and "Secure" envelopes. */
@RunWith(RobolectricTestRunner.class)
public class GsonResponseBodyConverterTest {
    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile; it must
     * be set before the call, since the handler reads it on each request.
     */
    private volatile String body;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to form the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is that of the UTF-8 bytes, not of the string, since the bodies hold
            // Chinese text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Test
    public void plainEnvelopeHoldsItsDataBean() {
        body = "{\"ReturnCode\":200,\"Msg\":\"ok\",\"Data\":{\"Id\":7,\"Version\":\"1.2.0\",\"IsForce\":true},\"Secure\":false}";
        ResultBean<LastVersionBean> result = api.get_last_version().blockingFirst();
        assertEquals(200, result.getReturnCode());
        assertEquals("ok", result.getMsg());
        assertEquals(7, result.getData().getId());
        assertEquals("1.2.0", result.getData().getVersion());
    }

    @Test
    public void plainEnvelopeHoldsItsDataList() {
        body = "{\"ReturnCode\":200,\"Msg\":\"ok\",\"Data\":[{\"HotSearchId\":\"1\",\"Name\":\"红酒\"},"
                + "{\"HotSearchId\":\"2\",\"Name\":\"白酒\"}],\"Secure\":false}";
        ArrayList<HotSearchTagBean> tags = api.get_hot_search().blockingFirst().getData();
        assertEquals(2, tags.size());
        assertEquals("白酒", tags.get(1).getName());
    }

    @Test
    public void securePayloadIsDecodedBeforeGsonReadsIt() {
        String data = AESUtils.encode("[{\"HotSearchId\":\"9\",\"Name\":\"啤酒\"}]");
        body = "{\"ReturnCode\":200,\"Msg\":\"ok\",\"Data\":\"" + data + "\",\"Secure\":true}";
        ArrayList<HotSearchTagBean> tags = api.get_hot_search().blockingFirst().getData();
        assertEquals(1, tags.size());
        assertEquals("啤酒", tags.get(0).getName());
    }
}
