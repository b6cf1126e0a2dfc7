/*
 * Plain settings holder for pass-by processing: model path, frame size, stabilizer, orientation
 * offset text, lost-frame count and JSON output path.
 */
package com.melsatra.arvbmg.bigboom.passby;

import com.melsatra.graphicpath.render.util.Stabilizer;

public class PassByConfig {

    public String mnnPath;

    public int width = 640;

    public int height = 320;

    public Stabilizer stabilizer;

    //yaw,pitch,roll,. Unity alignment(Left-hand system)
    public String offset;

    public int lostFrameCount = 5;

    //json生成路径，比如/x/y/z.json
    public String cacheJsonPath;


}
