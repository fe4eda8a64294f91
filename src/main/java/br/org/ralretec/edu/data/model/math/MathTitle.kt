package br.org.ralretec.edu.data.model.math

import lj.o_2

import xl.c_2

class MathTitle(@o_2("file_id") @c_2("file_id") var fileId:String? =null,
                var asset: MathAsset?=null,
                var position: Int?=-1,
                var description:String? =null,
                var type :String ="AUDIO"
) {
}
