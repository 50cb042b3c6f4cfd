/*
 * Channel is a Realm-stored, Parcelable record of one channel: a name, a code and an integer
 * index. Every read and write goes through the realmGet$ and realmSet$ accessors of the Realm
 * proxy interface, so a proxy subclass can override them in place of the plain fields. Each
 * constructor first calls realm$injectObjectContext when the object is a RealmObjectProxy, and
 * only then sets fields. A parcel carries the name, then the code, then the index.
 */
package com.norrenix.video.live.bbt_video.community.channel.info;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_norrenix_video_live_bbt_video_community_channel_info_ChannelRealmProxyInterface;

public class Channel extends RealmObject
        implements Parcelable, Comparable<Channel>, com_norrenix_video_live_bbt_video_community_channel_info_ChannelRealmProxyInterface
{
    /**
     * Rebuilds a Channel through the Parcel constructor, which reads the fields in the same order
     * that writeToParcel writes them.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>()
    {
        @Override
        public Channel createFromParcel(Parcel in)
        {
            return new Channel(in);
        }
        
        @Override
        public Channel[] newArray(int size)
        {
            return new Channel[size];
        }
    };
    
    private String itemName;
    private String itemCode;
    /**
     * The index is stored and parceled, but equals, hashCode and compareTo all ignore it.
     */
    private int index;
    
    public Channel(String itemName, String itemCode, int index)
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$itemName(itemName);
        realmSet$itemCode(itemCode);
        realmSet$index(index);
    }
    
    public Channel()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    protected Channel(Parcel in)
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$itemName(in.readString());
        realmSet$itemCode(in.readString());
        realmSet$index(in.readInt());
    }
    
    /**
     * Two channels are equal when their names match, whatever their code or index. ChannelActivity
     * relies on this when it calls ArrayList.removeAll to drop the user's channels from the other
     * list.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        
        if (o == null)
        {
            return false;
        }
        
        if (getClass() != o.getClass())
        {
            return false;
        }
        
        Channel channel = (Channel) o;
        
        return realmGet$itemName().equals(channel.realmGet$itemName());
    }
    
    public int getIndex()
    {
        return realmGet$index();
    }
    
    public String getItemCode()
    {
        return realmGet$itemCode();
    }
    
    public String getItemName()
    {
        return realmGet$itemName();
    }
    
    /**
     * Combines the two hashes as 31 * nameHash + codeHash, counting a null as 0. For example, a
     * null name and a code whose hash is 5 give 5.
     */
    @Override
    public int hashCode()
    {
        int result = (realmGet$itemName() != null ? realmGet$itemName().hashCode() : 0);
        result = 31 * result + (realmGet$itemCode() != null ? realmGet$itemCode().hashCode() : 0);
        return result;
    }
    
    public void setIndex(int index)
    {
        realmSet$index(index);
    }
    
    public void setItemCode(String itemCode)
    {
        realmSet$itemCode(itemCode);
    }
    
    public void setItemName(String itemName)
    {
        realmSet$itemName(itemName);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * The order here (name, code, index) must stay the same as in the Parcel constructor, or the
     * fields are read back into the wrong places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(realmGet$itemName());
        dest.writeString(realmGet$itemCode());
        dest.writeInt(realmGet$index());
    }
    
    /**
     * Every pair compares as equal, so a stable sort such as Collections.sort leaves a list of
     * channels in its existing order.
     */
    @Override
    public int compareTo(@NonNull Channel other)
    {
        return 0;
    }
    
    /**
     * These proxy accessors are the single path to the fields; the getters, setters and
     * constructors above all go through them.
     */
    @Override
    public int realmGet$index()
    {
        return index;
    }
    
    @Override
    public String realmGet$itemCode()
    {
        return itemCode;
    }
    
    @Override
    public String realmGet$itemName()
    {
        return itemName;
    }
    
    @Override
    public void realmSet$index(int index)
    {
        this.index = index;
    }
    
    @Override
    public void realmSet$itemCode(String itemCode)
    {
        this.itemCode = itemCode;
    }
    
    @Override
    public void realmSet$itemName(String itemName)
    {
        this.itemName = itemName;
    }
}
