/*
 * Callbacks for reading and changing the contact list. A read ends in a list, a failure, or a
 * same-CRC signal meaning nothing needs updating.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.enums.EContactOpt;

import java.util.List;

/***********************************************************************************************
 * @description 联系人回调监听器
 ***********************************************************************************************/
public interface IContactOptListener extends IListener {

    void onContactReadSuccess(List<Contact> contactList);

    void onContactReadFailed();

    /**
     * 读取到联系人和APP自己的相同，代表不需要更新列表数据
     */
    void onContactReadASSameCRC();

    /**
     * contactOpt names which operation finished, so one listener can serve several kinds of
     * operation.
     */
    void onContactOptSuccess(EContactOpt contactOpt, int attachedId);

    void onContactOptFailed(EContactOpt contactOpt);
}
