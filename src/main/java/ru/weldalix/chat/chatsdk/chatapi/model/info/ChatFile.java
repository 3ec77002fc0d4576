/*
 * Holds the metadata of a file in a chat, with value equality over all seven fields and Android
 * Parcelable support for passing it between components. writeToParcel and the Parcel constructor
 * must write and read the same fields in the same order: id, registration date as milliseconds,
 * owner id, name, MIME type, length and MD5. getURL builds a download address from the given
 * configuration, the dialog id and this file's id.
 */
package ru.weldalix.chat.chatsdk.chatapi.model.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.config.Config;

/** Информация по файлу в чате */
public class ChatFile implements Parcelable, Cloneable {

    /**
     * Android looks up this public static field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<ChatFile> CREATOR = new Creator<ChatFile>() {

        @Override
        public ChatFile createFromParcel(Parcel source) {
            return new ChatFile(source);
        }

        @Override
        public ChatFile[] newArray(int size) {
            return new ChatFile[size];
        }
    };

    private long id;

    private Date regDate;

    private Long ownerId;

    private String filename;

    private String mimeType;

    private long length;

    private String md5;

    /**
     * Рекомендуется использовать только SDK
     */
    public ChatFile() {
    }

    protected ChatFile(Parcel source) {
        this.id = source.readLong();
        long tmpRegDate = source.readLong();
        // -1 is the marker writeToParcel uses for a null date, so it maps back to null.
        this.regDate = tmpRegDate == -1 ? null : new Date(tmpRegDate);
        // readValue is used because ownerId may be null, which readLong cannot carry.
        this.ownerId = (Long) source.readValue(Long.class.getClassLoader());
        this.filename = source.readString();
        this.mimeType = source.readString();
        this.length = source.readLong();
        this.md5 = source.readString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy, so regDate is the same Date object in both files.
        return super.clone();
    }

    @Override
    public int describeContents() {
		  // 0 because no file descriptors are written.
		  return 0;
	  }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatFile chatFile = (ChatFile) o;

        if (id != chatFile.id) return false;
        if (length != chatFile.length) return false;
        if (regDate != null ? !regDate.equals(chatFile.regDate) : chatFile.regDate != null) return false;
        if (ownerId != null ? !ownerId.equals(chatFile.ownerId) : chatFile.ownerId != null) return false;
        if (filename != null ? !filename.equals(chatFile.filename) : chatFile.filename != null) return false;
        if (mimeType != null ? !mimeType.equals(chatFile.mimeType) : chatFile.mimeType != null) return false;
        return md5 != null ? md5.equals(chatFile.md5) : chatFile.md5 == null;

    }

    /**
     *
     * @return Имя файла
     */
    public String getFilename() {
		    return filename;
	  }

    /**
     *
     * @return Идентификатор файла в системе чатов
     */
    public long getId() {
        return id;
    }

    /**
     *
     * @return Длина файла в байтах
     */
    public long getLength() {
        return length;
    }

    /**
     *
     * @return Md5 файла
     */
    public String getMd5() {
		    return md5;
	  }

    /**
     *
     * @return MIME тип файла
     */
    public String getMimeType() {
		    return mimeType;
	  }

    /**
     *
     * @return Идентификатор владельца файла
     */
    public Long getOwnerId() {
        return ownerId;
    }

    /**
     *
     * @return Дата регистрации файла
     */
    public Date getRegDate() {
        return regDate;
    }

    /**
     *
     * @param config Конфигурация
     * @param dialogId Идентификатор диалога
     * @return ссылка для скачивания файла
     */
    public String getURL(Config config, long dialogId) {
        // With showcase id 7, dialog 42 and file id 5, the result is the API host followed by
        // /visitor/resource/online/dialog/7/42/file/5. No encoding or slash checks are applied to
        // the parts.
        return config.getApiHost() + "/visitor/resource/online/dialog/" + config.getShowcaseId() + "/" + dialogId +
                "/file/" + id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves, then mixes in each field that
        // equals compares, so equal files get equal hashes.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (regDate != null ? regDate.hashCode() : 0);
        result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (int) (length ^ (length >>> 32));
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        return result;
    }

    /**
     * Определение является ли файл изображением
     * @return true, если файл является изображением, false иначе.
     */
    public boolean isImage() {
        // Substring check, so image/png and image/jpeg count as images, while null or text/plain
        // do not.
        return mimeType != null && mimeType.contains("image");
    }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setLength(long length) {
		    this.length = length;
	  }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setMd5(String md5) {
		  this.md5 = md5;
	  }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setOwnerId(Long ownerId) {
		    this.ownerId = ownerId;
	  }

    /**
     * Рекомендуется использовать только SDK
     */
    public void setRegDate(Date regDate) {
		    this.regDate = regDate;
	  }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // A null date becomes -1 so that a primitive long can be written.
        dest.writeLong(this.regDate != null ? this.regDate.getTime() : -1);
        // writeValue keeps a null owner id distinct from 0.
        dest.writeValue(this.ownerId);
        dest.writeString(this.filename);
        dest.writeString(this.mimeType);
        dest.writeLong(this.length);
        dest.writeString(this.md5);
    }
}
