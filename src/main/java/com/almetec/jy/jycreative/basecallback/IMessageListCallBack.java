/*
 * Message row callbacks for delete and open-detail clicks, keyed by position.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IMessageListCallBack {
    void onDelClickListener(int position);

    void onToDetailClickListener(int position);

}
