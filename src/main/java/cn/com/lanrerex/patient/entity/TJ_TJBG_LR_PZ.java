/*
 * Stores one examination-report photo as public fields and moves it across Android Parcels by
 * reflection instead of per-field calls. fields() returns the non-static declared fields sorted by
 * name. writeToParcel writes each value in that order, and the Parcel constructor reads the values
 * back in the same order, so both sides must keep walking the same list. The class also supports
 * Java serialization through Serializable.
 */
package cn.com.lanrerex.patient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 体检报告照片（表 t_TJBG_TJ_TJBG_LR_PZ 的一行）：所属报告和成员、本地文件、上传进度和状态。
 * 写入 Parcel 时按字段名顺序写出全部实例字段。
 */
public class TJ_TJBG_LR_PZ implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	/**
	 * Android looks up a Parcelable's static CREATOR field to rebuild instances; because the field
	 * is static, fields() leaves it out.
	 */
	public static final Parcelable.Creator CREATOR = new TjbgPzCreator();

	public String checkBatchNo;// TJPH 体检批号
	public String memberCode;// HYBH 会员编号
	public String fileName;// F_NAME
	public String filePath;// F_PATH
	public String fileMd5;// F_MD5
	public long fileSize;// F_SIZE
	public String modifyTime;// MODIFY_TIME
	public String personCode;// CYBH 成员编号
	public String personSerial;// CYXH
	public String personName;// CYMC
	public String thumbnailPath;// TPLJ
	public int sortOrder;// XSSX 显示顺序
	public String scanFlag;// SC
	public String uploadState;// Upload
	public String code;// Code
	public String thumbnailSlt;// TPLJ_SLT
	public int uploadCount;// SBCS 上传次数
	public String uploadTime;// SBSJ
	public String customField1;// YLZD_1
	public String customField2;// YLZD_2
	public String customField3;// YLZD_3
	public String localPath;
	public String reportId;
	public String md5;
	public int sortIndex;
	public String patientName;
	public long progressCurrent;
	public String imageUrl;
	public String status;// 图片状态：Y 已上传，N 待传，F/T 见上传流程
	public String fileHash;
	public String memberId;
	public long uploadedSize;
	public long totalSize;
	public boolean uploaded;
	public String uploadFlag;
	public long progressMax;
	public String id;
	public String url;
	public String path;
	public String imageName;
	public String patientId;
	public long downloadedLength;
	public long totalLength;
	public String thumbnail;
	public boolean valid;
	public String institution;
	public String serverPath;
	public String thumbPath;
	public boolean pending;
	public long progressTotal;
	public boolean selected;
	public String batchPath;
	public String uploadingPath;
	public boolean uploadSuccess;
	public String recognitionStatus;
	public String remoteUrl;
	public String reportNo;
	public String userCode;
	public String localState;
	public boolean synced;
	public String attachmentPath;
	public long currentProgress;
	public String downloadUrl;
	public String examDate;
	public String fileId;
	public int height;
	public String hospitalId;
	public String imageBatch;
	public String imageId;
	public String imageMd5;
	public String imagePath;
	public String localFlag;
	public long maxProgress;
	public boolean needsUpload;
	public String note;
	public String recordId;
	public String remark;
	public String reportCode;
	public String resultType;
	public int sequence;
	public String serverId;
	public String tag;
	public String thumbnailKey;
	public String thumbnailUrl;
	public int width;
//FIELDS
	public TJ_TJBG_LR_PZ() {
	}

	/**
	 * Reads one value per field in fields() order, the same order writeToParcel used. readValue
	 * returns a boxed Integer, Long or Boolean for the primitive fields, and Field.set unboxes it.
	 */
	public TJ_TJBG_LR_PZ(Parcel source) {
		for (Field f : fields()) {
			try {
				Object value = source.readValue(getClass().getClassLoader());
				// A null value leaves the field at its default. Skipping it also keeps Field.set
				// from being handed null for an int, long or boolean field.
				if (value != null) {
					f.set(this, value);
				}
			} catch (IllegalAccessException e) {
				// 公有字段，不会发生
			}
		}
	}

	/**
	 * This list is recomputed on every call and depends only on the declared field names, so
	 * adding, removing or renaming a field changes the parcel layout for the writer and the reader
	 * together.
	 */
	private static Field[] fields() {
		Field[] all = TJ_TJBG_LR_PZ.class.getDeclaredFields();
		Field[] kept = new Field[all.length];
		int n = 0;
		for (Field f : all) {
			if (!Modifier.isStatic(f.getModifiers())) {
				kept[n++] = f;
			}
		}
		// Trims off the unused null slots that the skipped static fields left at the end, because
		// the name comparator would fail on a null entry.
		kept = Arrays.copyOf(kept, n);
		Arrays.sort(kept, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				// Names are compared case-sensitively: "checkBatchNo" sorts before "code", and
				// "fileMd5" sorts before "fileName" because 'M' comes before 'N'.
				return a.getName().compareTo(b.getName());
			}
		});
		return kept;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each value with its type, which is how readValue in the constructor
		// restores Strings, numbers and booleans without knowing the field types.
		for (Field f : fields()) {
			try {
				dest.writeValue(f.get(this));
			} catch (IllegalAccessException e) {
				// 公有字段，不会发生
			}
		}
	}
}
