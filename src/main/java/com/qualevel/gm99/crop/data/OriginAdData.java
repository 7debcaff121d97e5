package com.qualevel.gm99.crop.data;

/**
 * 广告商打点请求数据
 */
public class OriginAdData extends HttpRequestEntity {
	private static final long serialVersionUID = 1L;
	public OriginAdData(String timeStamp,String sign){
		// Sends "adsource" fixed at "0" along with a signature.
		super(createJson(TIMESTAMP, timeStamp, "adsource", "0" , SIGN ,sign));
	}
	
	public OriginAdData(String timeStamp, String advertiser,
			boolean deeplinking) {
		// Carries no signature. "isdblink" here is a lower-case key separate from the inherited
		// "Isdblink", and holds the flag as "1" or "0".
		super(createJson(TIMESTAMP, timeStamp, "isdblink", deeplinking ? "1" : "0", ADVERTISER,
				advertiser));
	}
}
