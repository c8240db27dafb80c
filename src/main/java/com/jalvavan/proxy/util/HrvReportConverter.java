/*
 * Does two jobs. The constructor maps an analog pole-zero system into a digital one with a
 * prewarped bilinear transform. The static methods copy an HrvReport into display forms: toReport
 * fills a Report with raw fields and joined readable summaries, while toReportData fills a
 * ReportData with keyed string maps. Both format HRV scores the same way: every entry except the
 * last is rounded to a whole number, and the last keeps one decimal within a range.
 */
package com.jalvavan.proxy.util;

import com.jalvavan.filter.PoleZero;
import com.jalvavan.ndk.HrvReport;
import com.jalvavan.ndk.Report;
import com.jalvavan.ndk.ReportData;
import com.jalvavan.proxy.ZpkSystem;

import org.apache.commons.math3.complex.Complex;

public class HrvReportConverter
{
	/**
	 * Scales z by tanWarp and maps it to (1+z)/(1-z); with tanWarp 1, a pole at -1 lands at 0, and
	 * an infinite point maps to -1.
	 */
	private Complex bilinearTransform(Complex z)
    {
        if (z.isInfinite())
            return new Complex(-1d, 0d);
        else
        {
            z = z.multiply(tanWarp);
            Complex one = new Complex(1d, 0d);
            return one.add(z).divide(one.subtract(z));
        }
	}
	
	private double tanWarp;
	
	public HrvReportConverter()
	{
		super();
	}
	

	/**
	 * frequency is multiplied by π before tan, so 0.25 gives tanWarp 1. An order-5 input yields
	 * pairs 2, and getPair(2) then holds the lone real pole and zero.
	 */
	public HrvReportConverter(double frequency,ZpkSystem output,ZpkSystem input)
	{
		super();
		// Cleared first so that the output holds only the transformed input.
		output.reset();
		frequency *= Math.PI;
        this.tanWarp = Math.tan(frequency);
        int order = input.getPoleCount();
        int pairs = order / 2;
        
        for (int i=0; i<pairs; i++)
        {
        	PoleZero pz = input.getPair(i);
        	output.addConjugatePair(bilinearTransform(pz.poles.first), bilinearTransform(pz.zeros.first));
        }
        
        // copy the real poles and zeros if required
        if ((order & 1) == 1)
        {
        	PoleZero pz = input.getPair(pairs);
        	output.addPoleZero(bilinearTransform(pz.poles.first), bilinearTransform(pz.zeros.first));
        }
        
        // Normal frequency and gain are copied unchanged.
        output.setNormal(input.getNormalFrequency(), input.getNormalGain());
	}
	
	/**
	 * A null hr yields an empty Report, not null; any exception while copying yields null.
	 */
	public static Report toReport(HrvReport hr)
	{
		Report report=new Report();
		if(hr!=null)
		{
			try	
			{
				report.ecgScore =hr.ecgScore;
				report.healthScore=hr.healthScore;
				report.heartRate=hr.heartRate;
				report.suggest=hr.suggest;
				report.takeOff=hr.takeOff;
				
				report.arrhythmiaTimes=hr.arrhythmiaTimes;
				report.fastBeatTimes=hr.fastBeatTimes;
				report.slowBeatTimes=hr.slowBeatTimes;
				report.beatStopTimes=hr.beatStopTimes;
				report.vescTimes=hr.vescTimes;
				report.pvcTimes=hr.pvcTimes;
				
				report.fastBeatTimesPoints=hr.fastBeatTimesPoints;
				report.slowBeatTimesPoints=hr.slowBeatTimesPoints;
				report.beatStopTimesPoints=hr.beatStopTimesPoints;
				report.vescTimesPoints=hr.vescTimesPoints;
				report.pvcTimesPoints=hr.pvcTimesPoints;
				
				report.ecgScoreToString="";
				// Joins the titles of positive ECG scores with a full-width comma and falls back
				// to a fixed text when none is positive.
				for (int i = 0; i < report.ecgScore.length; i++)
				{
					if(report.ecgScore[i]>0){
						report.ecgScoreToString=report.ecgScoreToString.length()>0?report.ecgScoreToString+"，"+report.ecgTitle[i]:report.ecgTitle[i];
					}
				}
				
				if(report.ecgScoreToString.length()==0){
					report.ecgScoreToString="未见异常";
				}
				
				report.hrvScore=new String[hr.hrvScore.length];
				report.hrvScoreToString="";
				for (int i = 0; i < hr.hrvScore.length; i++)
				{
					// Last score: 0 gives "0", 3.46 gives "3.5", and values above 10 or below 0.1
					// (negatives too) give "0.1".
					if(i!=hr.hrvScore.length-1){
						report.hrvScore[i]=Math.round(hr.hrvScore[i])+"";
					}else{
						if(hr.hrvScore[i] !=0){
							if(!(hr.hrvScore[i] > 10d)&&!(hr.hrvScore[i] < 0.1d)){
								report.hrvScore[i]=String.format("%.1f", hr.hrvScore[i]);
							}else{
								report.hrvScore[i]="0.1";
							}
						}else{
							report.hrvScore[i]="0";
						}
					}
					
					// Each entry adds its title, a label and the formatted score, separated by
					// full-width commas.
					report.hrvScoreToString=report.hrvScoreToString.length()>0?report.hrvScoreToString+"，"+report.hrvTitle[i]+"得分："+report.hrvScore[i]:report.hrvTitle[i]+"得分："+report.hrvScore[i];
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}

		}
		return report;
	}
	
	/**
	 * Returns null when hr is null or copying fails, unlike toReport.
	 */
	public static ReportData toReportData(HrvReport hr)
	{
		ReportData reportData=new ReportData();
		if(hr!=null)
		{
			try	
			{
				reportData.healthScore=hr.healthScore;
				reportData.heartRate=hr.heartRate;
				// A missing suggestKey falls back to a fixed default key.
				reportData.suggestKey=hr.suggestKey!=null?hr.suggestKey:"S111";
				reportData.takeOff=hr.takeOff;

				// Needs ecgResNameKey to be at least as long as ecgScore; otherwise the exception
				// path returns null.
				for (int i = 0; i < hr.ecgScore.length; i++)
				{
					reportData.ecgRes.put(reportData.ecgResNameKey[i], hr.ecgScore[i]+"");
				}
				
				for (int i = 0; i <hr.hrvScore.length; i++){
					if(i!=hr.hrvScore.length-1){
						reportData.hrvScore.put(reportData.hrvTitleKey[i], Math.round(hr.hrvScore[i])+"");
					}else{
						if(hr.hrvScore[i] !=0){
							if(!(hr.hrvScore[i] > 10d)&&!(hr.hrvScore[i] < 0.1d)){
								reportData.hrvScore.put(reportData.hrvTitleKey[i], String.format("%.1f", hr.hrvScore[i]));
							}else{
								reportData.hrvScore.put(reportData.hrvTitleKey[i], "0.1");
							}
						}else{
							reportData.hrvScore.put(reportData.hrvTitleKey[i], "0");
						}
					}
				}
				
				reportData.arrhythmiaTimes=hr.arrhythmiaTimes;
				reportData.fastBeatTimes=hr.fastBeatTimes;
				reportData.slowBeatTimes=hr.slowBeatTimes;
				reportData.beatStopTimes=hr.beatStopTimes;
				reportData.vescTimes=hr.vescTimes;
				reportData.pvcTimes=hr.pvcTimes;
				
				reportData.fastBeatTimesPoints=hr.fastBeatTimesPoints;
				reportData.slowBeatTimesPoints=hr.slowBeatTimesPoints;
				reportData.beatStopTimesPoints=hr.beatStopTimesPoints;
				reportData.vescTimesPoints=hr.vescTimesPoints;
				reportData.pvcTimesPoints=hr.pvcTimesPoints;
				
				return reportData;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		return null;
	}
}
