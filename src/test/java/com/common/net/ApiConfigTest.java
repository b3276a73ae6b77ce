package com.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.api.ApiService;
import com.alralix.hjms.model.BaseResponse;
import com.common.net.http.config.ApiConfig;

import org.junit.Test;

import java.util.HashMap;

/** The Retrofit client that the app sets up (ApiConfig.init in HjmsApp) talks to the server. */
public class ApiConfigTest extends AppTest {

    @Test
    public void retrofitCallReachesServerAndParsesEnvelope() {
        ApiService api = ApiConfig.getRetrofit().create(ApiService.class);
        HashMap<String, String> fields = new HashMap<>();
        fields.put("customerId", "1");
        BaseResponse reply = api.updateCustomerEvaluation(AppConfig.addCommonParams(new HashMap<String, String>()), fields)
                .blockingFirst();
        // Not logged in: the server refuses with the forced-logout code, parsed into the envelope.
        assertFalse(reply.getSuccess());
        assertEquals(-2001, reply.getCode());
    }
}
