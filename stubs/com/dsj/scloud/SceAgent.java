// Stand-in for the SCE SDK's agent (com.dsj.scloud.SceAgent), the object CoreSdk hands to
// SceManager.setSceAgent; the real one relays the native P2P service's callbacks. It has none here.
package com.dsj.scloud;

public class SceAgent {
}
