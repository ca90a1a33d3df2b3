/*
 * Checks how ServerApi hands failures to its callback after TestSupport.useStubServer: a refused
 * request arrives with the server's code "401", and a request sent to loopback port 1, where
 * nothing answers, arrives with "-1".
 */
package com.brarafen.lddq.net;

import static com.brarafen.lddq.TestSupport.call;
import static org.junit.Assert.assertEquals;

import com.brarafen.lddq.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    @Before
    public void setUp() {
        TestSupport.useStubServer();
    }

    @Test
    public void errorAnswersAndFailuresReachOnError() {
        // the server's envelope with a code other than 0: no token yet
        assertEquals("401", call(l -> ServerApi.getCollectionList(2, 1, l)).code);
        TestSupport.setServerUrl("http://127.0.0.1:1/");
        assertEquals("-1", call(ServerApi::getDiscoverList).code);
    }
}
