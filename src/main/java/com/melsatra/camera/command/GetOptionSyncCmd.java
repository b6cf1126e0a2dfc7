/*
 * Applies the same null-list choice as the plain option command but through getAllOptionsAsync and
 * getOptionsAsync, each also given the stored request options.
 */
package com.melsatra.camera.command;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.OneDriver;

import java.util.List;

public class GetOptionSyncCmd implements InstaCmdExe {

    private RequestOptions mRequestOptions;
    private List<String>   mOptionList;

    public GetOptionSyncCmd( List<String> optionList, RequestOptions requestOptions ) {
        mOptionList = optionList;
        mRequestOptions = requestOptions;
    }

    @Override
    public Object exeCmd( OneDriver driver ) {
        // For example, a null list yields getAllOptionsAsync(options), while a two-name list
        // yields getOptionsAsync(list, options); an empty list takes that second branch too.
        if( mOptionList == null ){
            return driver.getAllOptionsAsync( mRequestOptions );
        }else{
            return driver.getOptionsAsync( mOptionList, mRequestOptions );
        }
    }
}
