/*
 * Hands out one shared PatientService, creating an ApiClient2 on the first call while holding the
 * class lock.
 */
package cn.com.lanrerex.patient.api;

public class DeviceDataManager {
	public static PatientService instance;

	public synchronized static PatientService getInstance(){
		if (instance == null){
			instance = new ApiClient2();
		}
		return instance;
	}
}
