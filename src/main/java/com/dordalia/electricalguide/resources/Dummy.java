package com.dordalia.electricalguide.resources;

// Empty placeholder class in the resources package.
class Dummy {

}
