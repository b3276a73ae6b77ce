/*
 * Keeps a list of downloaded buildings in one JSON text file. The file holds either an object
 * whose "buildings" key is an array, or a single bare building object when only one building is
 * stored. Every add, remove and limit check reads the whole file with readFile, parses it with
 * fastjson, changes the list in memory and rewrites the whole file through writeStringToFile.
 * ensureParentDirs also serves as the existence test: it returns true, after creating parent
 * directories, only when the path does not yet exist. Most failures show up as toasts rather than
 * exceptions.
 */
package com.alralix.hjms.util;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alralix.hjms.bean.house.Building;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BuildingFileUtil {
	private static String TAG = "FileUtil";
	/**
	 * Cap on stored buildings. The toasts divide it by 10000 with integer division, so 200000 is
	 * shown as 20.
	 */
	private static final int MAX_BUILDINGS=200000;

	/*
	 * 确认父目录存在否则创建目录
	 * 
	 * @param dirPath
	 * 目录路径
	 * 
	 * @return 文件不存在时返回true
	 */
	public static boolean ensureParentDirs(String dirPath) {
		boolean isNew = true;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(dirPath);

			// An existing path returns false and creates nothing; otherwise the parent directories
			// are made and true is returned. The result of mkdirs is ignored, so true only means
			// the path was absent.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			} else {
				return false;
			}
		} else {
			File file = new File(dirPath);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			} else {
				return false;
			}
		}

		return isNew;
	}
	
	/**
	 * 根据 文件路径判断存储的楼盘数量是否达到上限
	 * @param context
	 * @param dirPath
	 * @return
	 * true  :已达到上限
	 * false ：未达到上限
	 */
	public static boolean isBuildingLimitReached(Context context, String dirPath){
		boolean limitReached=false;
		// Only an existing file is inspected; a missing file leaves the result false.
		if(!ensureParentDirs(dirPath)){
			String fileText = readFile(context, dirPath);
			List<Building> buildingList=new ArrayList<Building>();
			try {
				JSONObject storedObject = JSON.parseObject(fileText);
				// A file holding one bare building object has no "buildings" key, and the code
				// treats the resulting null list as under the limit.
				buildingList=JSONArray.parseArray(storedObject.getString("buildings"), Building.class);
				
				if(buildingList!=null){
					LogUtil.debug(TAG, "builidingSize : "+buildingList.size());
				}
				// The check uses >=, so the toast appears and true is returned once 200000 or more
				// entries are stored.
				if(buildingList!=null&&buildingList.size()>=MAX_BUILDINGS){
					ToastUtil.show("对不起，下载上限为"+MAX_BUILDINGS/10000);
					limitReached= true;
				}
			} catch (Exception e) {
				// If parsing throws before assignment, buildingList is still the empty initial
				// list and the result stays false. It can only be true when the exception came
				// after the list was assigned.
				if(buildingList!=null&&buildingList.size()>=MAX_BUILDINGS){
					limitReached= true;
				}
			}
		}
		return limitReached;
	}

	/**
	 * 添加下载的楼盘信息
	 * 
	 * @param context
	 * @param building
	 * @param filesPath
	 * @return
	 */
	public static boolean addBuilding(Context context, Building building,
			String filesPath) {
		boolean written = false;
		// A new file gets the building written alone as a bare object, not wrapped in a
		// "buildings" array.
		if (ensureParentDirs(filesPath)) {
			written = writeStringToFile(context, buildingToJson(building),
					filesPath);
		} else {

			String fileText = readFile(context, filesPath);
			// readFile returns null only for a missing path; this branch writes the building
			// alone, as for a new file.
			if (fileText == null) {
				written = writeStringToFile(context, buildingToJson(building),
						filesPath);
			} else {
				List<Building> buildingList = new ArrayList<Building>();
				try {
					JSONObject storedObject = JSON.parseObject(fileText);
					buildingList = JSONArray.parseArray(
							storedObject.getString("buildings"), Building.class);
					// This cap check uses ==, so adding is refused at exactly 200000 entries.
					if (buildingList.size() == MAX_BUILDINGS) {
						ToastUtil.show("对不起，下载上限为"+MAX_BUILDINGS/10000);
						return false;
					} else {
						// Duplicates are matched by id, compared with ==. A stored id returns
						// false without writing.
						for (int i = 0; i < buildingList.size(); i++) {
							if (buildingList.get(i).id == building.id) {
								return false;
							}
						}
						// The stored entries are copied into a fresh array and the new building is
						// inserted at index 0, so the newest download comes first.
						JSONObject jsonObject = new JSONObject();
						JSONArray jsonArray = new JSONArray();
						for (int i = 0; i < buildingList.size(); i++) {
							jsonArray.add(buildingList.get(i));
						}
						
						jsonArray.add(0,building);
						jsonObject.put("buildings", jsonArray);
						// put returns the previous value for the key, which is the same array
						// here, so this logs that array and leaves the object unchanged.
						LogUtil.error("prf", jsonObject.put("buildings", jsonArray).toString());
						written = writeStringToFile(context, jsonObject.toString(),
								filesPath);
					}
				} catch (Exception e) {
					// This path is also reached for a file holding one bare building object: the
					// list is then null and size() throws, so the text is retried as a single
					// Building.
					try {
						if (buildingList != null
								&& buildingList.size() == MAX_BUILDINGS) {
							ToastUtil.show("对不起，下载上限为"+MAX_BUILDINGS/10000);
							return written;
						}

						// 文件中只存了单个楼盘时按单个对象解析
						Building storedBuilding = JsonUtil.fromJson(fileText,
								Building.class);
						// A second, different building converts the file to the array form, newest
						// first. The same id shows a toast and returns false.
						if (building.id != storedBuilding.id) {
							JSONArray jsonArray = new JSONArray();
							
							jsonArray.add(storedBuilding);
							jsonArray.add(0,building);
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("buildings", jsonArray);
							LogUtil.error(TAG,
									"error = " + jsonObject.toString());
							written = writeStringToFile(context,
									jsonObject.toString(), filesPath);
						} else {
							ToastUtil.show("添加下载的楼盘信息失败");
							return written;
						}
					} catch (JSONException e1) {
						return written;
					}

				}
			}

		}
		return written;
	}

	/**
	 * 删除下载的楼盘信息
	 * 
	 * @param context
	 * @param building
	 * @param filesPath
	 * @return
	 */
	public static boolean removeBuilding(Context context, Building building,
			String filesPath) {
		boolean removed = false;
		String fileText = readFile(context, filesPath);
		List<Building> buildingList = new ArrayList<Building>();
		try {
			JSONObject storedObject = JSON.parseObject(fileText);
			buildingList = JSONArray.parseArray(
					storedObject.getString("buildings"), Building.class);
			// For a file holding one bare building, the list is null. That building is compared by
			// id, and the whole file is deleted when it matches. Otherwise the null list fails at
			// size() below and ends in the empty catch.
			if (buildingList == null
					&& building.id == JsonUtil.fromJson(fileText, Building.class).id
					&& deleteFileOrDir((filesPath))) {
				return true;
			}
			// Entries whose id matches are removed by index.
			for (int i = 0; i < buildingList.size(); i++) {
				if (buildingList.get(i).id == building.id) {
					buildingList.remove(i);
				}
			}
			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			String removeBuildingToJson;
			// A single remaining building is written back as a bare object, the same form
			// addBuilding uses for one building. Zero or several remaining entries are written as
			// a "buildings" array, which is empty when none remain.
			if (buildingList.size() == 1) {
				removeBuildingToJson = buildingToJson(buildingList.get(0));
			} else {
				for (int i = 0; i < buildingList.size(); i++) {
					jsonArray.add(buildingList.get(i));
				}
				jsonObject.put("buildings", jsonArray);
				removeBuildingToJson = jsonObject.toString();
			}
			// jsonObject stays empty in the single-building case, so this log shows {} then.
			LogUtil.debug(TAG,
					"removeBuildingToJson :" + jsonObject.toJSONString());
			removed = writeStringToFile(context, removeBuildingToJson, filesPath);
		} catch (Exception e) {

		}
		// Any exception, including the null-list case, leaves removed false and shows the failure
		// toast.
		if (!removed) {
			ToastUtil.show("删除下载的楼盘信息失败");
		}
		return removed;
	}

	/**
	 * 将字符串写入文件
	 * 
	 * @param writeStr
	 * @param filePath
	 * @return
	 */
	public static boolean writeStringToFile(Context context, String writeStr,
			String filePath) {
		boolean written = false;
		try {
			// Used here only to create parent directories; its result is ignored.
			ensureParentDirs(filePath);
			File file = new File(filePath);
			// Nothing is written and false is returned unless external storage is mounted,
			// whatever the path.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {// 有sd卡
				// Opening without append truncates the file, so each call replaces the whole
				// content.
				FileOutputStream fos = new FileOutputStream(file);
				// getBytes uses the platform default charset, which is UTF-8 on Android and
				// matches the decoding in readFile.
				fos.write(writeStr.getBytes());
				fos.close();
				written = true;
			}
		} catch (Exception e) {
			ToastUtil.show("文件写入失败");
		}
		return written;
	}

	/**
	 * 读取文件
	 * 
	 * @param context
	 * @param fileName
	 *            文件路径
	 * @return 文件不存在时返回null
	 */
	public static String readFile(Context context, String fileName) {
		// The result starts as the empty string, so a read failure returns "" after a toast, not
		// null.
		String res = "";
		try {
			File file = new File(fileName);
			// A missing path is reported as null, which addBuilding checks for. As a side effect,
			// the parent directories are created.
			if (ensureParentDirs(fileName)) {
				return null;
			}
			FileInputStream fin = new FileInputStream(file);
			InputStreamReader inputStreamReader = new InputStreamReader(fin,
					"UTF-8");
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);
			String line = "";
			// Lines are joined without their line breaks; newlines between JSON tokens are only
			// whitespace.
			while ((line = bufferedReader.readLine()) != null) {
				if (line != null) {
					res += line;
				}
			}
			bufferedReader.close();
		} catch (Exception e) {
			ToastUtil.show("文件读取失败");
		}
		return res;
	}

	/**
	 * 将buiding转化为json格式
	 * @param building
	 * @return
	 */
	public static String buildingToJson(Building building) {
		// Builds the object field by field. id, latitude, longitude, address and the three counts
		// are stored as strings through + "", so a null address becomes the text "null".
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("id", building.id + "");
		jsonObject.put("name", building.name);
		jsonObject.put("price", building.price);
		jsonObject.put("url", building.url);
		jsonObject.put("distance", building.distance);
		jsonObject.put("featureTag", building.featureTag);
		jsonObject.put("shipAgencyNum", building.shipAgencyNum);
		jsonObject.put("commissionStandard", building.commissionStandard);
		jsonObject.put("commissionType", building.commissionType);
		jsonObject.put("commissionBegin", building.commissionBegin);
		jsonObject.put("commissionEnd", building.commissionEnd);
		jsonObject.put("favorite", building.favorite);
		jsonObject.put("latitude", building.latitude + "");
		jsonObject.put("longitude", building.longitude + "");
		jsonObject.put("address", building.address + "");
		jsonObject.put("recommendationNum", building.recommendationNum + "");
		jsonObject.put("visitNum", building.visitNum + "");
		jsonObject.put("signNum", building.signNum + "");
		jsonObject.put("status", building.status);
		jsonObject.put("customerTelType", building.customerTelType);
		jsonObject.put("customerVisitEnable", building.customerVisitEnable);
		jsonObject.put("mechanismText", building.mechanismText);
		jsonObject.put("mechanismType", building.mechanismType);
		jsonObject.put("mapImgUrl", building.mapImgUrl);
		LogUtil.error("prf", jsonObject.toString());
		return jsonObject.toString();
	}

	/**
	 * 删除文件或文件夹
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean deleteFileOrDir(String filePath) {
		File file = new File((filePath));
		// A missing path counts as already deleted and returns true.
		if (!file.exists()) {
			return true;
		}

		// A plain file returns true whatever delete reports.
		if (file.isFile()) {// 为文件时调用删除文件方法
			file.delete();
			return true;
		}
		// Children are removed first because File.delete fails on a non-empty directory. The
		// returned value reflects only the final delete of this directory.
		if (file.isDirectory()) {// 为目录时调用删除目录方法
			File[] files = file.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					deleteFileOrDir(files[i].getPath());
				}
			}
		}

		return file.delete();
	}

	/**
	 * 重命名文件夹
	 * 
	 * @param originFoderPath
	 * @param targetFolderPath
	 */
	public static void renameFolder(String originFoderPath,
			String targetFolderPath) {
		// The rename runs inside the log call, so its success flag is logged and not returned.
		File originFolder = new File(originFoderPath);
		File targetFolder = new File(targetFolderPath);
		LogUtil.debug(
				TAG,
				"onUpdateComplete renameFoder :"
						+ originFolder.renameTo(targetFolder));
	}
}
