// Stand-in for the Tencent COS SDK's CosXmlResult: a successful transfer.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
